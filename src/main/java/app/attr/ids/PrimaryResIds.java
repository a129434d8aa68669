/*
 * Maps LiveSaleContract methods to integers from IdConstants. It is one of five parallel classes,
 * with SecondaryResIds, TertiaryResIds, QuaternaryResIds and QuinaryResIds, that override the same
 * methods in the same order but each name a different constant. Which class a caller is handed
 * therefore decides which id set it gets. Most methods return a constant directly, while e() and
 * f0() pass this instance to LiveSaleContractDefaults. The class is final and holds no state.
 */
package app.attr.ids;

import contract.LiveSaleContract;
import contract.LiveSaleContractDefaults;
import resources.ids.IdConstants;

/**
 * A final class may not leave any method abstract. Every LiveSaleContract method missing from the
 * overrides below must therefore already have a body in the interface.
 */
public final class PrimaryResIds implements LiveSaleContract {

  @Override
  public int C() {
    return IdConstants.am;
  }

  @Override
  public int D() {
    return IdConstants.Yl;
  }

  @Override
  public int F() {
    return IdConstants.Xl;
  }

  @Override
  public int G() {
    return IdConstants.Am;
  }

  @Override
  public int H() {
    return IdConstants.qm;
  }

  @Override
  public int I() {
    return IdConstants.km;
  }

  @Override
  public int J() {
    return IdConstants.vm;
  }

  @Override
  public int L() {
    return IdConstants.gm;
  }

  @Override
  public int M() {
    return IdConstants.Hm;
  }

  @Override
  public int N() {
    return IdConstants.im;
  }

  @Override
  public int R() {
    return IdConstants.bm;
  }

  @Override
  public int S() {
    return IdConstants.um;
  }

  @Override
  public int T() {
    return IdConstants.em;
  }

  @Override
  public int U() {
    return IdConstants.Wl;
  }

  @Override
  public int V() {
    return IdConstants.Dm;
  }

  @Override
  public int W() {
    return IdConstants.zm;
  }

  @Override
  public int X() {
    return IdConstants.pm;
  }

  @Override
  public int Y() {
    return IdConstants.tm;
  }

  @Override
  public int Z() {
    return IdConstants.nm;
  }

  @Override
  public int a() {
    return IdConstants.lm;
  }

  @Override
  public int a0() {
    return IdConstants.Sl;
  }

  @Override
  public int b() {
    return IdConstants.Em;
  }

  @Override
  public int b0() {
    return IdConstants.sm;
  }

  @Override
  public int c() {
    return IdConstants.om;
  }

  @Override
  public int d0() {
    return IdConstants.Ul;
  }

  /**
   * Returns whatever LiveSaleContractDefaults.b produces for this instance rather than a constant.
   * Because the helper receives the object itself, this file alone does not fix the result.
   */
  @Override
  public int e() {
    return LiveSaleContractDefaults.b(this);
  }

  @Override
  public int e0() {
    return IdConstants.Zl;
  }

  @Override
  public int f() {
    return IdConstants.Gm;
  }

  /**
   * Like e(), this hands this instance to LiveSaleContractDefaults, here through a, and returns
   * the result unchanged.
   */
  @Override
  public int f0() {
    return LiveSaleContractDefaults.a(this);
  }

  @Override
  public int g0() {
    return IdConstants.Bm;
  }

  @Override
  public int h() {
    return IdConstants.jm;
  }

  @Override
  public int h0() {
    return IdConstants.hm;
  }

  @Override
  public int i() {
    return IdConstants.cm;
  }

  @Override
  public int j() {
    return IdConstants.Tl;
  }

  @Override
  public int k() {
    return IdConstants.Cm;
  }

  @Override
  public int l() {
    return IdConstants.Vl;
  }

  @Override
  public int n() {
    return IdConstants.wm;
  }

  @Override
  public int o() {
    return IdConstants.ym;
  }

  @Override
  public int p() {
    return IdConstants.rm;
  }

  @Override
  public int r() {
    return IdConstants.xm;
  }

  @Override
  public int t() {
    return IdConstants.mm;
  }

  @Override
  public int u() {
    return IdConstants.fm;
  }

  @Override
  public int w() {
    return IdConstants.Fm;
  }

  /**
   * Overrides follow uppercase-then-lowercase order, with 0-suffixed variants after their letter.
   * Adding a method in the same slot keeps the five parallel classes aligned for comparison.
   */
  @Override
  public int y() {
    return IdConstants.dm;
  }
}
