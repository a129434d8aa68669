/*
 * Implements a_2 as well as f_2 and h_2. Unlike its siblings, it answers every method, including
 * e(), f0() and c0(), with a plain n_2 field and never delegates to e_2 or g_2. So every value
 * depends only on n_2, and no call passes this object elsewhere.
 */
package app.attr.ids;

import w9.a_2.n_2;
import y9.a_2;
import y9.f_2;
import y9.h_2;

/**
 * Final and fieldless: each call simply reads one n_2 field, so no call depends on another having
 * run first.
 */
public final class AttrIdsSecondary implements a_2, f_2, h_2 {

    @Override
    public int a() {
        return n_2.xi;
    }

    @Override
    public int b() {
        return n_2.Ri;
    }

    @Override
    public int c() {
        return n_2.Ai;
    }

    @Override
    public int d() {
        return n_2.dj;
    }

    /**
     * Where AttrIdsPrimary computes e() through e_2.b, this class returns Gi directly, so changes
     * to e_2 have no effect here.
     */
    @Override
    public int e() {
        return n_2.Gi;
    }

    @Override
    public int f() {
        return n_2.fj;
    }

    @Override
    public int g() {
        return n_2.Vi;
    }

    @Override
    public int h() {
        return n_2.vi;
    }

    @Override
    public int i() {
        return n_2.ni;
    }

    @Override
    public int j() {
        return n_2.ei;
    }

    @Override
    public int k() {
        return n_2.Pi;
    }

    @Override
    public int l() {
        return n_2.gi;
    }

    @Override
    public int m() {
        return n_2.Zh;
    }

    @Override
    public int n() {
        return n_2.Ji;
    }

    @Override
    public int o() {
        return n_2.Li;
    }

    @Override
    public int p() {
        return n_2.Di;
    }

    @Override
    public int q() {
        return n_2.Yi;
    }

    @Override
    public int r() {
        return n_2.Ki;
    }

    @Override
    public int s() {
        return n_2.Xh;
    }

    @Override
    public int t() {
        return n_2.yi;
    }

    @Override
    public int u() {
        return n_2.qi;
    }

    @Override
    public int v() {
        return n_2.Wi;
    }

    @Override
    public int w() {
        return n_2.Si;
    }

    @Override
    public int x() {
        return n_2.Zi;
    }

    @Override
    public int y() {
        return n_2.oi;
    }

    @Override
    public int z() {
        return n_2.ci;
    }

    @Override
    public int A() {
        return n_2.Ti;
    }

    @Override
    public int B() {
        return n_2.cj;
    }

    @Override
    public int C() {
        return n_2.li;
    }

    @Override
    public int D() {
        return n_2.ji;
    }

    @Override
    public int E() {
        return n_2.bj;
    }

    @Override
    public int F() {
        return n_2.ii;
    }

    @Override
    public int G() {
        return n_2.Ni;
    }

    @Override
    public int H() {
        return n_2.Ci;
    }

    @Override
    public int I() {
        return n_2.wi;
    }

    @Override
    public int J() {
        return n_2.Ii;
    }

    @Override
    public int K() {
        return n_2.aj;
    }

    @Override
    public int L() {
        return n_2.ri;
    }

    @Override
    public int M() {
        return n_2.gj;
    }

    @Override
    public int N() {
        return n_2.ui;
    }

    /**
     * O() and Q(), like m(), s() and z(), are defined in none of the sibling classes; each is
     * again mapped straight to an n_2 field.
     */
    @Override
    public int O() {
        return n_2.bi;
    }

    @Override
    public int P() {
        return n_2.Xi;
    }

    @Override
    public int Q() {
        return n_2.Yh;
    }

    @Override
    public int R() {
        return n_2.mi;
    }

    @Override
    public int S() {
        return n_2.Hi;
    }

    @Override
    public int T() {
        return n_2.pi;
    }

    @Override
    public int U() {
        return n_2.hi;
    }

    @Override
    public int V() {
        return n_2.Qi;
    }

    @Override
    public int W() {
        return n_2.Mi;
    }

    @Override
    public int X() {
        return n_2.Bi;
    }

    @Override
    public int Y() {
        return n_2.Fi;
    }

    @Override
    public int Z() {
        return n_2.zi;
    }

    @Override
    public int a0() {
        return n_2.di;
    }

    @Override
    public int b0() {
        return n_2.Ei;
    }

    /**
     * c0() also returns a field (Ui) instead of calling g_2.a as AttrIdsPrimary and
     * AttrIdsQuaternary do.
     */
    @Override
    public int c0() {
        return n_2.Ui;
    }

    @Override
    public int d0() {
        return n_2.fi;
    }

    @Override
    public int e0() {
        return n_2.ki;
    }

    /**
     * f0() reads si directly; the e_2.a route used by the other four classes is not taken here.
     */
    @Override
    public int f0() {
        return n_2.si;
    }

    @Override
    public int g0() {
        return n_2.Oi;
    }

    @Override
    public int h0() {
        return n_2.ti;
    }

    @Override
    public int i0() {
        return n_2.ej;
    }

    @Override
    public int j0() {
        return n_2.ai;
    }
    
}
