/*
 * Holds the third parallel id set for LiveSaleContract. Each method is an override returning one
 * IdConstants field directly, apart from e() and f0(), which forward this object to
 * LiveSaleContractDefaults and return its answer. Methods appear in the same order as in the four
 * sibling classes, so the constant a given method yields depends only on which of these classes
 * the caller holds. No fields exist, so nothing is shared between calls.
 */
package app.attr.ids;

import contract.LiveSaleContract;
import contract.LiveSaleContractDefaults;
import resources.ids.IdConstants;

/**
 * A concrete final class must implement every abstract interface method. Any LiveSaleContract
 * method not overridden below therefore relies on a default defined in the interface.
 */
public final class TertiaryResIds implements LiveSaleContract {

  @Override
  public int C() {
    return IdConstants.Uo;
  }

  @Override
  public int D() {
    return IdConstants.So;
  }

  @Override
  public int F() {
    return IdConstants.Ro;
  }

  @Override
  public int G() {
    return IdConstants.up;
  }

  @Override
  public int H() {
    return IdConstants.kp;
  }

  @Override
  public int I() {
    return IdConstants.ep;
  }

  @Override
  public int J() {
    return IdConstants.pp;
  }

  @Override
  public int L() {
    return IdConstants.ap;
  }

  @Override
  public int M() {
    return IdConstants.Bp;
  }

  @Override
  public int N() {
    return IdConstants.cp;
  }

  @Override
  public int R() {
    return IdConstants.Vo;
  }

  @Override
  public int S() {
    return IdConstants.op;
  }

  @Override
  public int T() {
    return IdConstants.Yo;
  }

  @Override
  public int U() {
    return IdConstants.Qo;
  }

  @Override
  public int V() {
    return IdConstants.xp;
  }

  @Override
  public int W() {
    return IdConstants.tp;
  }

  @Override
  public int X() {
    return IdConstants.jp;
  }

  @Override
  public int Y() {
    return IdConstants.np;
  }

  @Override
  public int Z() {
    return IdConstants.hp;
  }

  @Override
  public int a() {
    return IdConstants.fp;
  }

  @Override
  public int a0() {
    return IdConstants.Mo;
  }

  @Override
  public int b() {
    return IdConstants.yp;
  }

  @Override
  public int b0() {
    return IdConstants.mp;
  }

  @Override
  public int c() {
    return IdConstants.ip;
  }

  @Override
  public int d0() {
    return IdConstants.Oo;
  }

  /**
   * This is not a fixed constant. LiveSaleContractDefaults.b is given this instance and its return
   * value is used as is, as in the other single-contract classes.
   */
  @Override
  public int e() {
    return LiveSaleContractDefaults.b(this);
  }

  @Override
  public int e0() {
    return IdConstants.To;
  }

  @Override
  public int f() {
    return IdConstants.Ap;
  }

  /**
   * Like e(), this defers to LiveSaleContractDefaults, here its a helper, passing this instance.
   */
  @Override
  public int f0() {
    return LiveSaleContractDefaults.a(this);
  }

  @Override
  public int g0() {
    return IdConstants.vp;
  }

  @Override
  public int h() {
    return IdConstants.dp;
  }

  @Override
  public int h0() {
    return IdConstants.bp;
  }

  @Override
  public int i() {
    return IdConstants.Wo;
  }

  @Override
  public int j() {
    return IdConstants.No;
  }

  @Override
  public int k() {
    return IdConstants.wp;
  }

  @Override
  public int l() {
    return IdConstants.Po;
  }

  @Override
  public int n() {
    return IdConstants.qp;
  }

  @Override
  public int o() {
    return IdConstants.sp;
  }

  @Override
  public int p() {
    return IdConstants.lp;
  }

  @Override
  public int r() {
    return IdConstants.rp;
  }

  @Override
  public int t() {
    return IdConstants.gp;
  }

  @Override
  public int u() {
    return IdConstants.Zo;
  }

  @Override
  public int w() {
    return IdConstants.zp;
  }

  /**
   * The last method in the shared uppercase-then-lowercase ordering. Keeping additions in the same
   * position across all five classes preserves line-by-line correspondence between them.
   */
  @Override
  public int y() {
    return IdConstants.Xo;
  }
}
