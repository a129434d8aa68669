/*
 * Serves the second of five interchangeable id sets behind LiveSaleContract. Every override
 * returns one IdConstants field with no branching, except e() and f0(), which pass this instance
 * to LiveSaleContractDefaults. The method set and order equal those of PrimaryResIds, so code
 * written against the interface gets this class's constants simply by being given an instance of
 * it. The class is final and stateless, so calls may come in any order.
 */
package app.attr.ids;

import contract.LiveSaleContract;
import contract.LiveSaleContractDefaults;
import resources.ids.IdConstants;

/**
 * Since the class is final, Java requires every LiveSaleContract method to have a body. Those not
 * overridden here have to be defaults in the interface.
 */
public final class SecondaryResIds implements LiveSaleContract {

  @Override
  public int C() {
    return IdConstants.Rm;
  }

  @Override
  public int D() {
    return IdConstants.Pm;
  }

  @Override
  public int F() {
    return IdConstants.Om;
  }

  @Override
  public int G() {
    return IdConstants.rn;
  }

  @Override
  public int H() {
    return IdConstants.hn;
  }

  @Override
  public int I() {
    return IdConstants.bn;
  }

  @Override
  public int J() {
    return IdConstants.mn;
  }

  @Override
  public int L() {
    return IdConstants.Xm;
  }

  @Override
  public int M() {
    return IdConstants.yn;
  }

  @Override
  public int N() {
    return IdConstants.Zm;
  }

  @Override
  public int R() {
    return IdConstants.Sm;
  }

  @Override
  public int S() {
    return IdConstants.ln;
  }

  @Override
  public int T() {
    return IdConstants.Vm;
  }

  @Override
  public int U() {
    return IdConstants.Nm;
  }

  @Override
  public int V() {
    return IdConstants.un;
  }

  @Override
  public int W() {
    return IdConstants.qn;
  }

  @Override
  public int X() {
    return IdConstants.gn;
  }

  @Override
  public int Y() {
    return IdConstants.kn;
  }

  @Override
  public int Z() {
    return IdConstants.en;
  }

  @Override
  public int a() {
    return IdConstants.cn;
  }

  @Override
  public int a0() {
    return IdConstants.Jm;
  }

  @Override
  public int b() {
    return IdConstants.vn;
  }

  @Override
  public int b0() {
    return IdConstants.jn;
  }

  @Override
  public int c() {
    return IdConstants.fn;
  }

  @Override
  public int d0() {
    return IdConstants.Lm;
  }

  /**
   * The result comes from LiveSaleContractDefaults.b applied to this instance, not from a constant
   * named in this file.
   */
  @Override
  public int e() {
    return LiveSaleContractDefaults.b(this);
  }

  @Override
  public int e0() {
    return IdConstants.Qm;
  }

  @Override
  public int f() {
    return IdConstants.xn;
  }

  /**
   * This is paired with e(): the same helper class is used, but through a, and it receives this
   * instance as well.
   */
  @Override
  public int f0() {
    return LiveSaleContractDefaults.a(this);
  }

  @Override
  public int g0() {
    return IdConstants.sn;
  }

  @Override
  public int h() {
    return IdConstants.an;
  }

  @Override
  public int h0() {
    return IdConstants.Ym;
  }

  @Override
  public int i() {
    return IdConstants.Tm;
  }

  @Override
  public int j() {
    return IdConstants.Km;
  }

  @Override
  public int k() {
    return IdConstants.tn;
  }

  @Override
  public int l() {
    return IdConstants.Mm;
  }

  @Override
  public int n() {
    return IdConstants.nn;
  }

  @Override
  public int o() {
    return IdConstants.pn;
  }

  @Override
  public int p() {
    return IdConstants.in;
  }

  @Override
  public int r() {
    return IdConstants.on;
  }

  @Override
  public int t() {
    return IdConstants.dn;
  }

  @Override
  public int u() {
    return IdConstants.Wm;
  }

  @Override
  public int w() {
    return IdConstants.wn;
  }

  /**
   * This is the final override in the alphabetical order shared by all five single-contract
   * classes. New methods should go into the matching slot so the files stay aligned.
   */
  @Override
  public int y() {
    return IdConstants.Um;
  }
}
