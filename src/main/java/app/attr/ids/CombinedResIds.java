/*
 * Supplies integer resource ids for three contracts at once. Every method is a no-argument
 * override that returns one field of IdConstants directly, with no computation and no fallback.
 * The class is final, declares no fields and uses Java's implicit public no-argument constructor,
 * so any two instances behave the same and the methods can be called in any order without setup.
 * Callers reach it through LiveSaleContract, WechatSaleContract or ExtraResContract references,
 * and each lookup resolves to the constant chosen here.
 */
package app.attr.ids;

import contract.ExtraResContract;
import contract.LiveSaleContract;
import contract.WechatSaleContract;
import resources.ids.IdConstants;

/**
 * Implementing all three contracts lets one object stand in wherever any of them is expected. If
 * two of the interfaces declare the same signature, the single override below answers for both, so
 * changing its constant changes the id that callers of each such contract see.
 */
public final class CombinedResIds implements
    LiveSaleContract, WechatSaleContract, ExtraResContract {

  @Override
  public int A() {
    return IdConstants.xo;
  }

  @Override
  public int B() {
    return IdConstants.Go;
  }

  @Override
  public int C() {
    return IdConstants.On;
  }

  @Override
  public int D() {
    return IdConstants.Mn;
  }

  @Override
  public int E() {
    return IdConstants.Fo;
  }

  @Override
  public int F() {
    return IdConstants.Ln;
  }

  @Override
  public int G() {
    return IdConstants.ro;
  }

  @Override
  public int H() {
    return IdConstants.go;
  }

  @Override
  public int I() {
    return IdConstants.Zn;
  }

  @Override
  public int J() {
    return IdConstants.mo;
  }

  @Override
  public int K() {
    return IdConstants.Eo;
  }

  @Override
  public int L() {
    return IdConstants.Un;
  }

  @Override
  public int M() {
    return IdConstants.Ko;
  }

  @Override
  public int N() {
    return IdConstants.Xn;
  }

  @Override
  public int O() {
    return IdConstants.En;
  }

  @Override
  public int P() {
    return IdConstants.Bo;
  }

  @Override
  public int Q() {
    return IdConstants.Bn;
  }

  @Override
  public int R() {
    return IdConstants.Pn;
  }

  @Override
  public int S() {
    return IdConstants.lo;
  }

  @Override
  public int T() {
    return IdConstants.Sn;
  }

  @Override
  public int U() {
    return IdConstants.Kn;
  }

  @Override
  public int V() {
    return IdConstants.uo;
  }

  @Override
  public int W() {
    return IdConstants.qo;
  }

  @Override
  public int X() {
    return IdConstants.fo;
  }

  @Override
  public int Y() {
    return IdConstants.jo;
  }

  @Override
  public int Z() {
    return IdConstants.co;
  }

  @Override
  public int a() {
    return IdConstants.ao;
  }

  @Override
  public int a0() {
    return IdConstants.Gn;
  }

  @Override
  public int b() {
    return IdConstants.vo;
  }

  @Override
  public int b0() {
    return IdConstants.io;
  }

  @Override
  public int c() {
    return IdConstants.eo;
  }

  @Override
  public int c0() {
    return IdConstants.yo;
  }

  @Override
  public int d() {
    return IdConstants.Ho;
  }

  @Override
  public int d0() {
    return IdConstants.In;
  }

  /**
   * The LiveSaleContract-only classes such as PrimaryResIds delegate e() to
   * LiveSaleContractDefaults. Here e() is pinned to a constant instead, so this class does not
   * take whatever value that helper would produce.
   */
  @Override
  public int e() {
    return IdConstants.ko;
  }

  @Override
  public int e0() {
    return IdConstants.Nn;
  }

  @Override
  public int f() {
    return IdConstants.Jo;
  }

  /**
   * As with e(), f0() returns a constant here rather than going through LiveSaleContractDefaults
   * the way the single-contract classes do.
   */
  @Override
  public int f0() {
    return IdConstants.Vn;
  }

  @Override
  public int g() {
    return IdConstants.zo;
  }

  @Override
  public int g0() {
    return IdConstants.so;
  }

  @Override
  public int h() {
    return IdConstants.Yn;
  }

  @Override
  public int h0() {
    return IdConstants.Wn;
  }

  @Override
  public int i() {
    return IdConstants.Qn;
  }

  @Override
  public int i0() {
    return IdConstants.Io;
  }

  @Override
  public int j() {
    return IdConstants.Hn;
  }

  @Override
  public int j0() {
    return IdConstants.Dn;
  }

  @Override
  public int k() {
    return IdConstants.to;
  }

  @Override
  public int l() {
    return IdConstants.Jn;
  }

  @Override
  public int m() {
    return IdConstants.Cn;
  }

  @Override
  public int n() {
    return IdConstants.no;
  }

  @Override
  public int o() {
    return IdConstants.po;
  }

  @Override
  public int p() {
    return IdConstants.ho;
  }

  @Override
  public int q() {
    return IdConstants.Co;
  }

  @Override
  public int r() {
    return IdConstants.oo;
  }

  @Override
  public int s() {
    return IdConstants.An;
  }

  @Override
  public int t() {
    return IdConstants.bo;
  }

  @Override
  public int u() {
    return IdConstants.Tn;
  }

  @Override
  public int v() {
    return IdConstants.Ao;
  }

  @Override
  public int w() {
    return IdConstants.wo;
  }

  @Override
  public int x() {
    return IdConstants.Do;
  }

  @Override
  public int y() {
    return IdConstants.Rn;
  }

  /**
   * Methods run uppercase A to Z, then lowercase, with each 0-suffixed variant placed after its
   * letter. Keeping that order lets this file be compared line by line with the sibling id
   * classes.
   */
  @Override
  public int z() {
    return IdConstants.Fn;
  }
}
