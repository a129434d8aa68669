/*
 * Returns the fourth of the five parallel id sets for LiveSaleContract. Each override answers with
 * one IdConstants field, except e() and f0(), which defer to LiveSaleContractDefaults with this
 * object as the argument. The method list and order match PrimaryResIds exactly and only the
 * constant names differ, so a caller switches id sets by choosing which class to instantiate.
 * There are no fields, so instances are interchangeable and call order does not matter.
 */
package app.attr.ids;

import contract.LiveSaleContract;
import contract.LiveSaleContractDefaults;
import resources.ids.IdConstants;

/**
 * Because this class is final and concrete, every LiveSaleContract method without an override here
 * must be a default in the interface. Adding an abstract method there would stop this class
 * compiling until it is overridden.
 */
public final class QuaternaryResIds implements LiveSaleContract {

  @Override
  public int C() {
    return IdConstants.Lp;
  }

  @Override
  public int D() {
    return IdConstants.Jp;
  }

  @Override
  public int F() {
    return IdConstants.Ip;
  }

  @Override
  public int G() {
    return IdConstants.lq;
  }

  @Override
  public int H() {
    return IdConstants.bq;
  }

  @Override
  public int I() {
    return IdConstants.Vp;
  }

  @Override
  public int J() {
    return IdConstants.gq;
  }

  @Override
  public int L() {
    return IdConstants.Rp;
  }

  @Override
  public int M() {
    return IdConstants.sq;
  }

  @Override
  public int N() {
    return IdConstants.Tp;
  }

  @Override
  public int R() {
    return IdConstants.Mp;
  }

  @Override
  public int S() {
    return IdConstants.fq;
  }

  @Override
  public int T() {
    return IdConstants.Pp;
  }

  @Override
  public int U() {
    return IdConstants.Hp;
  }

  @Override
  public int V() {
    return IdConstants.oq;
  }

  @Override
  public int W() {
    return IdConstants.kq;
  }

  @Override
  public int X() {
    return IdConstants.aq;
  }

  @Override
  public int Y() {
    return IdConstants.eq;
  }

  @Override
  public int Z() {
    return IdConstants.Yp;
  }

  @Override
  public int a() {
    return IdConstants.Wp;
  }

  @Override
  public int a0() {
    return IdConstants.Dp;
  }

  @Override
  public int b() {
    return IdConstants.pq;
  }

  @Override
  public int b0() {
    return IdConstants.dq;
  }

  @Override
  public int c() {
    return IdConstants.Zp;
  }

  @Override
  public int d0() {
    return IdConstants.Fp;
  }

  /**
   * The value is not a constant from this file. It is computed by LiveSaleContractDefaults.b from
   * this instance, the same way PrimaryResIds and the other single-contract siblings do it.
   */
  @Override
  public int e() {
    return LiveSaleContractDefaults.b(this);
  }

  @Override
  public int e0() {
    return IdConstants.Kp;
  }

  @Override
  public int f() {
    return IdConstants.rq;
  }

  /**
   * This mirrors e() but goes through the a helper of LiveSaleContractDefaults, again passing this
   * instance.
   */
  @Override
  public int f0() {
    return LiveSaleContractDefaults.a(this);
  }

  @Override
  public int g0() {
    return IdConstants.mq;
  }

  @Override
  public int h() {
    return IdConstants.Up;
  }

  @Override
  public int h0() {
    return IdConstants.Sp;
  }

  @Override
  public int i() {
    return IdConstants.Np;
  }

  @Override
  public int j() {
    return IdConstants.Ep;
  }

  @Override
  public int k() {
    return IdConstants.nq;
  }

  @Override
  public int l() {
    return IdConstants.Gp;
  }

  @Override
  public int n() {
    return IdConstants.hq;
  }

  @Override
  public int o() {
    return IdConstants.jq;
  }

  @Override
  public int p() {
    return IdConstants.cq;
  }

  @Override
  public int r() {
    return IdConstants.iq;
  }

  @Override
  public int t() {
    return IdConstants.Xp;
  }

  @Override
  public int u() {
    return IdConstants.Qp;
  }

  @Override
  public int w() {
    return IdConstants.qq;
  }

  /**
   * The last override in the shared ordering. Keeping new methods in the same alphabetical slots
   * as the sibling classes keeps the five files aligned for side-by-side checks.
   */
  @Override
  public int y() {
    return IdConstants.Op;
  }
}
