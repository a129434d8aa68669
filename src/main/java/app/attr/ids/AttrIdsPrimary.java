/*
 * Maps each method of f_2 and h_2 to a fixed int, so code holding an f_2 or h_2 gets this class's
 * set of values. Nearly every method returns one static field of n_2, read at call time. The
 * exceptions are e() and f0(), which pass this object to e_2.b and e_2.a, and c0(), which passes
 * it to g_2.a. The class keeps no fields of its own, so calls need no particular order and any
 * instance behaves like any other.
 */
package app.attr.ids;

import w9.a_2.n_2;
import y9.e_2;
import y9.f_2;
import y9.g_2;
import y9.h_2;

public final class AttrIdsPrimary implements f_2, h_2 {

    @Override
    public int a() {
        return n_2.oh;
    }

    @Override
    public int b() {
        return n_2.Hh;
    }

    @Override
    public int c() {
        return n_2.rh;
    }

    @Override
    public int d() {
        return n_2.Sh;
    }

    /**
     * Rather than naming its own n_2 field, e() hands this whole object to e_2.b, so its result is
     * whatever e_2.b derives from it.
     */
    @Override
    public int e() {
        return e_2.b(this);
    }

    @Override
    public int f() {
        return n_2.Uh;
    }

    @Override
    public int g() {
        return n_2.Kh;
    }

    @Override
    public int h() {
        return n_2.mh;
    }

    @Override
    public int i() {
        return n_2.fh;
    }

    @Override
    public int j() {
        return n_2.Wg;
    }

    @Override
    public int k() {
        return n_2.Fh;
    }

    @Override
    public int l() {
        return n_2.Yg;
    }

    @Override
    public int n() {
        return n_2.zh;
    }

    @Override
    public int o() {
        return n_2.Bh;
    }

    @Override
    public int p() {
        return n_2.uh;
    }

    @Override
    public int q() {
        return n_2.Nh;
    }

    @Override
    public int r() {
        return n_2.Ah;
    }

    @Override
    public int t() {
        return n_2.ph;
    }

    @Override
    public int u() {
        return n_2.ih;
    }

    @Override
    public int v() {
        return n_2.Lh;
    }

    @Override
    public int w() {
        return n_2.Ih;
    }

    @Override
    public int x() {
        return n_2.Oh;
    }

    @Override
    public int y() {
        return n_2.gh;
    }

    @Override
    public int A() {
        return n_2.Jh;
    }

    @Override
    public int B() {
        return n_2.Rh;
    }

    @Override
    public int C() {
        return n_2.dh;
    }

    @Override
    public int D() {
        return n_2.bh;
    }

    @Override
    public int E() {
        return n_2.Qh;
    }

    @Override
    public int F() {
        return n_2.ah;
    }

    @Override
    public int G() {
        return n_2.Dh;
    }

    @Override
    public int H() {
        return n_2.th;
    }

    @Override
    public int I() {
        return n_2.nh;
    }

    @Override
    public int J() {
        return n_2.yh;
    }

    @Override
    public int K() {
        return n_2.Ph;
    }

    @Override
    public int L() {
        return n_2.jh;
    }

    @Override
    public int M() {
        return n_2.Vh;
    }

    @Override
    public int N() {
        return n_2.lh;
    }

    @Override
    public int P() {
        return n_2.Mh;
    }

    @Override
    public int R() {
        return n_2.eh;
    }

    @Override
    public int S() {
        return n_2.xh;
    }

    @Override
    public int T() {
        return n_2.hh;
    }

    @Override
    public int U() {
        return n_2.Zg;
    }

    @Override
    public int V() {
        return n_2.Gh;
    }

    @Override
    public int W() {
        return n_2.Ch;
    }

    @Override
    public int X() {
        return n_2.sh;
    }

    @Override
    public int Y() {
        return n_2.wh;
    }

    @Override
    public int Z() {
        return n_2.qh;
    }

    @Override
    public int a0() {
        return n_2.Vg;
    }

    @Override
    public int b0() {
        return n_2.vh;
    }

    /**
     * c0() likewise defers to g_2.a with this object, whereas AttrIdsSecondary returns an n_2
     * field directly for c0.
     */
    @Override
    public int c0() {
        return g_2.a(this);
    }

    @Override
    public int d0() {
        return n_2.Xg;
    }

    @Override
    public int e0() {
        return n_2.ch;
    }

    /**
     * f0() goes through e_2.a the same way, pairing with e() above, which uses e_2.b.
     */
    @Override
    public int f0() {
        return e_2.a(this);
    }

    @Override
    public int g0() {
        return n_2.Eh;
    }

    @Override
    public int h0() {
        return n_2.kh;
    }

    /**
     * This is the last mapping. Adding an abstract method to f_2 or h_2 without a matching one
     * here stops this concrete class from compiling.
     */
    @Override
    public int i0() {
        return n_2.Th;
    }

}
