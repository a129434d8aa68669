/*
 * Implements f_2 alone, with the same method set as AttrIdsQuinary but a different range of n_2
 * fields. The two are therefore interchangeable wherever an f_2 is expected and differ only in
 * which fields they read. As there, e() and f0() delegate to e_2.
 */
package app.attr.ids;

import w9.a_2.n_2;
import y9.e_2;
import y9.f_2;

/**
 * Final and fieldless. Without h_2 it has no c0(), d() or i0(), and nothing here calls g_2.
 */
public final class AttrIdsTertiary implements f_2 {

    @Override
    public int a() {
        return n_2.Bj;
    }

    @Override
    public int b() {
        return n_2.Uj;
    }

    @Override
    public int c() {
        return n_2.Ej;
    }

    @Override
    public int d0() {
        return n_2.kj;
    }

    /**
     * e() returns e_2.b's result for this object; no n_2 field backs it.
     */
    @Override
    public int e() {
        return e_2.b(this);
    }

    @Override
    public int e0() {
        return n_2.pj;
    }

    @Override
    public int f() {
        return n_2.Wj;
    }

    /**
     * f0() pairs with e(), reaching e_2.a the same way. These two are the only calls out of this
     * class besides the n_2 reads.
     */
    @Override
    public int f0() {
        return e_2.a(this);
    }

    @Override
    public int g0() {
        return n_2.Rj;
    }

    @Override
    public int h0() {
        return n_2.xj;
    }

    @Override
    public int h() {
        return n_2.zj;
    }

    @Override
    public int i() {
        return n_2.sj;
    }

    @Override
    public int j() {
        return n_2.jj;
    }

    @Override
    public int k() {
        return n_2.Sj;
    }

    @Override
    public int l() {
        return n_2.lj;
    }

    @Override
    public int n() {
        return n_2.Mj;
    }

    @Override
    public int o() {
        return n_2.Oj;
    }

    @Override
    public int p() {
        return n_2.Hj;
    }

    @Override
    public int r() {
        return n_2.Nj;
    }

    @Override
    public int t() {
        return n_2.Cj;
    }

    @Override
    public int u() {
        return n_2.vj;
    }

    @Override
    public int w() {
        return n_2.Vj;
    }

    @Override
    public int y() {
        return n_2.tj;
    }

    @Override
    public int R() {
        return n_2.rj;
    }

    @Override
    public int S() {
        return n_2.Kj;
    }

    @Override
    public int T() {
        return n_2.uj;
    }

    @Override
    public int U() {
        return n_2.mj;
    }

    @Override
    public int V() {
        return n_2.Tj;
    }

    @Override
    public int W() {
        return n_2.Pj;
    }

    @Override
    public int X() {
        return n_2.Fj;
    }

    @Override
    public int Y() {
        return n_2.Jj;
    }

    @Override
    public int Z() {
        return n_2.Dj;
    }

    @Override
    public int a0() {
        return n_2.ij;
    }

    @Override
    public int b0() {
        return n_2.Ij;
    }

    @Override
    public int L() {
        return n_2.wj;
    }

    @Override
    public int M() {
        return n_2.Xj;
    }

    @Override
    public int N() {
        return n_2.yj;
    }

    @Override
    public int C() {
        return n_2.qj;
    }

    @Override
    public int G() {
        return n_2.Qj;
    }

    @Override
    public int J() {
        return n_2.Lj;
    }

    @Override
    public int I() {
        return n_2.Aj;
    }

    @Override
    public int F() {
        return n_2.nj;
    }

    @Override
    public int H() {
        return n_2.Gj;
    }

    /**
     * D() ends the file; method order is free, since Java dispatches by name and signature.
     */
    @Override
    public int D() {
        return n_2.oj;
    }

}
