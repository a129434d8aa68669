/*
 * Implements only f_2, returning one n_2 field per method except e() and f0(), which pass this
 * object to e_2.b and e_2.a. Compared with AttrIdsPrimary it defines no d, g, q, v, x, A, B, E, K,
 * P, c0 or i0, so none of those can be abstract in f_2 for this concrete class to compile. It
 * matches AttrIdsTertiary method for method.
 */
package app.attr.ids;

import w9.a_2.n_2;
import y9.e_2;
import y9.f_2;

/**
 * Final, with no fields; results depend only on n_2 and, for e() and f0(), on e_2.
 */
public final class AttrIdsQuinary implements f_2 {
    
    @Override
    public int a() {
        return n_2.ul;
    }

    @Override
    public int b() {
        return n_2.Nl;
    }

    @Override
    public int c() {
        return n_2.xl;
    }

    @Override
    public int d0() {
        return n_2.dl;
    }

    /**
     * e() returns e_2.b's result for this object, not a field of its own.
     */
    @Override
    public int e() {
        return e_2.b(this);
    }

    @Override
    public int e0() {
        return n_2.il;
    }

    @Override
    public int f() {
        return n_2.Pl;
    }

    /**
     * f0() mirrors e() through e_2.a, the same pair AttrIdsTertiary uses.
     */
    @Override
    public int f0() {
        return e_2.a(this);
    }

    @Override
    public int g0() {
        return n_2.Kl;
    }

    @Override
    public int h0() {
        return n_2.ql;
    }

    @Override
    public int h() {
        return n_2.sl;
    }

    @Override
    public int i() {
        return n_2.ll;
    }

    @Override
    public int j() {
        return n_2.cl;
    }

    @Override
    public int k() {
        return n_2.Ll;
    }

    @Override
    public int l() {
        return n_2.el;
    }

    @Override
    public int n() {
        return n_2.Fl;
    }

    @Override
    public int o() {
        return n_2.Hl;
    }

    @Override
    public int p() {
        return n_2.Al;
    }

    @Override
    public int r() {
        return n_2.Gl;
    }

    @Override
    public int t() {
        return n_2.vl;
    }

    @Override
    public int u() {
        return n_2.ol;
    }

    @Override
    public int w() {
        return n_2.Ol;
    }

    @Override
    public int y() {
        return n_2.ml;
    }

    @Override
    public int G() {
        return n_2.Jl;
    }

    @Override
    public int H() {
        return n_2.zl;
    }

    @Override
    public int I() {
        return n_2.tl;
    }

    @Override
    public int J() {
        return n_2.El;
    }

    @Override
    public int U() {
        return n_2.fl;
    }

    @Override
    public int V() {
        return n_2.Ml;
    }

    @Override
    public int W() {
        return n_2.Il;
    }

    @Override
    public int X() {
        return n_2.yl;
    }

    @Override
    public int Y() {
        return n_2.Cl;
    }

    @Override
    public int Z() {
        return n_2.wl;
    }

    @Override
    public int a0() {
        return n_2.bl;
    }

    @Override
    public int b0() {
        return n_2.Bl;
    }

    @Override
    public int L() {
        return n_2.pl;
    }

    @Override
    public int M() {
        return n_2.Ql;
    }

    @Override
    public int N() {
        return n_2.rl;
    }

    @Override
    public int C() {
        return n_2.jl;
    }

    @Override
    public int D() {
        return n_2.hl;
    }

    @Override
    public int R() {
        return n_2.kl;
    }

    @Override
    public int S() {
        return n_2.Dl;
    }

    @Override
    public int T() {
        return n_2.nl;
    }

    /**
     * Method order in this file carries no meaning, since calls bind by name.
     */
    @Override
    public int F() {
        return n_2.gl;
    }

}
