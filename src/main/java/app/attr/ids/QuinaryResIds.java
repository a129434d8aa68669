/*
 * Provides the fifth parallel id set for LiveSaleContract. Each overridden method returns a single
 * IdConstants field, and the same methods appear in the same order as in the other four
 * single-contract classes, so one method name maps to a different constant name per class. e() and
 * f0() are the exceptions: they forward this instance to LiveSaleContractDefaults and return its
 * result. With no fields and no constructor logic, the object carries no state between calls.
 */
package app.attr.ids;

import contract.LiveSaleContract;
import contract.LiveSaleContractDefaults;
import resources.ids.IdConstants;

/**
 * Only LiveSaleContract is implemented. Any of its methods absent below must therefore carry a
 * default body in the interface, since a final class cannot remain abstract.
 */
public final class QuinaryResIds implements LiveSaleContract {

  @Override
  public int C() {
    return IdConstants.Cq;
  }

  @Override
  public int D() {
    return IdConstants.Aq;
  }

  @Override
  public int F() {
    return IdConstants.zq;
  }

  @Override
  public int G() {
    return IdConstants.cr;
  }

  @Override
  public int H() {
    return IdConstants.Sq;
  }

  @Override
  public int I() {
    return IdConstants.Mq;
  }

  @Override
  public int J() {
    return IdConstants.Xq;
  }

  @Override
  public int L() {
    return IdConstants.Iq;
  }

  @Override
  public int M() {
    return IdConstants.jr;
  }

  @Override
  public int N() {
    return IdConstants.Kq;
  }

  @Override
  public int R() {
    return IdConstants.Dq;
  }

  @Override
  public int S() {
    return IdConstants.Wq;
  }

  @Override
  public int T() {
    return IdConstants.Gq;
  }

  @Override
  public int U() {
    return IdConstants.yq;
  }

  @Override
  public int V() {
    return IdConstants.fr;
  }

  @Override
  public int W() {
    return IdConstants.br;
  }

  @Override
  public int X() {
    return IdConstants.Rq;
  }

  @Override
  public int Y() {
    return IdConstants.Vq;
  }

  @Override
  public int Z() {
    return IdConstants.Pq;
  }

  @Override
  public int a() {
    return IdConstants.Nq;
  }

  @Override
  public int a0() {
    return IdConstants.uq;
  }

  @Override
  public int b() {
    return IdConstants.gr;
  }

  @Override
  public int b0() {
    return IdConstants.Uq;
  }

  @Override
  public int c() {
    return IdConstants.Qq;
  }

  @Override
  public int d0() {
    return IdConstants.wq;
  }

  /**
   * This is delegated instead of constant. LiveSaleContractDefaults.b receives this object and its
   * return value is passed straight back, matching the other single-contract classes.
   */
  @Override
  public int e() {
    return LiveSaleContractDefaults.b(this);
  }

  @Override
  public int e0() {
    return IdConstants.Bq;
  }

  @Override
  public int f() {
    return IdConstants.ir;
  }

  /**
   * This uses the a helper of LiveSaleContractDefaults on this instance, parallel to e() using b.
   */
  @Override
  public int f0() {
    return LiveSaleContractDefaults.a(this);
  }

  @Override
  public int g0() {
    return IdConstants.dr;
  }

  @Override
  public int h() {
    return IdConstants.Lq;
  }

  @Override
  public int h0() {
    return IdConstants.Jq;
  }

  @Override
  public int i() {
    return IdConstants.Eq;
  }

  @Override
  public int j() {
    return IdConstants.vq;
  }

  @Override
  public int k() {
    return IdConstants.er;
  }

  @Override
  public int l() {
    return IdConstants.xq;
  }

  @Override
  public int n() {
    return IdConstants.Yq;
  }

  @Override
  public int o() {
    return IdConstants.ar;
  }

  @Override
  public int p() {
    return IdConstants.Tq;
  }

  @Override
  public int r() {
    return IdConstants.Zq;
  }

  @Override
  public int t() {
    return IdConstants.Oq;
  }

  @Override
  public int u() {
    return IdConstants.Hq;
  }

  @Override
  public int w() {
    return IdConstants.hr;
  }

  /**
   * This closes the shared method order: uppercase first, then lowercase with 0-suffixed variants
   * after their letter. Preserving it keeps this file lined up with its siblings.
   */
  @Override
  public int y() {
    return IdConstants.Fq;
  }
}
