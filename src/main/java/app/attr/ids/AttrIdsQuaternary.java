/*
 * Supplies the same f_2 and h_2 methods as AttrIdsPrimary but reads different n_2 fields, so
 * swapping one object for the other changes which fields every field-reading method returns. Only
 * e(), f0() and c0() compute through another class, passing this object to e_2.b, e_2.a and g_2.a
 * respectively. Everything else is a direct static read.
 */
package app.attr.ids;

import w9.a_2.n_2;
import y9.e_2;
import y9.f_2;
import y9.g_2;
import y9.h_2;

/**
 * Final and stateless: with no instance fields, two instances give the same answers and calls may
 * come in any order.
 */
public final class AttrIdsQuaternary implements f_2, h_2 {

    /**
     * Methods here run in a different order from AttrIdsPrimary, capitals first. Java binds calls
     * by name and signature, so the order has no effect.
     */
    @Override
    public int A() {
        return n_2.Nk;
    }

    @Override
    public int B() {
        return n_2.Vk;
    }

    @Override
    public int C() {
        return n_2.hk;
    }

    @Override
    public int D() {
        return n_2.fk;
    }

    @Override
    public int E() {
        return n_2.Uk;
    }

    @Override
    public int F() {
        return n_2.ek;
    }

    @Override
    public int G() {
        return n_2.Hk;
    }

    @Override
    public int H() {
        return n_2.xk;
    }

    @Override
    public int I() {
        return n_2.rk;
    }

    @Override
    public int J() {
        return n_2.Ck;
    }

    @Override
    public int K() {
        return n_2.Tk;
    }

    @Override
    public int L() {
        return n_2.nk;
    }

    @Override
    public int M() {
        return n_2.Zk;
    }

    @Override
    public int N() {
        return n_2.pk;
    }

    @Override
    public int P() {
        return n_2.Qk;
    }

    @Override
    public int R() {
        return n_2.ik;
    }

    @Override
    public int S() {
        return n_2.Bk;
    }

    @Override
    public int T() {
        return n_2.lk;
    }

    @Override
    public int U() {
        return n_2.dk;
    }

    @Override
    public int V() {
        return n_2.Kk;
    }

    @Override
    public int W() {
        return n_2.Gk;
    }

    @Override
    public int X() {
        return n_2.wk;
    }

    @Override
    public int Y() {
        return n_2.Ak;
    }

    @Override
    public int Z() {
        return n_2.uk;
    }

    @Override
    public int a() {
        return n_2.sk;
    }

    @Override
    public int a0() {
        return n_2.Zj;
    }

    @Override
    public int b() {
        return n_2.Lk;
    }

    @Override
    public int b0() {
        return n_2.zk;
    }

    @Override
    public int c() {
        return n_2.vk;
    }

    /**
     * c0() has no n_2 field of its own; its value is what g_2.a returns for this object.
     */
    @Override
    public int c0() {
        return g_2.a(this);
    }

    @Override
    public int d() {
        return n_2.Wk;
    }

    @Override
    public int d0() {
        return n_2.bk;
    }

    /**
     * e() and f0() below form a pair delegating to e_2.b and e_2.a respectively, each given this
     * object.
     */
    @Override
    public int e() {
        return e_2.b(this);
    }

    @Override
    public int e0() {
        return n_2.gk;
    }

    @Override
    public int f() {
        return n_2.Yk;
    }

    @Override
    public int f0() {
        return e_2.a(this);
    }
    
    @Override
    public int g() {
        return n_2.Ok;
    }

    @Override
    public int g0() {
        return n_2.Ik;
    }
    
    @Override
    public int h() {
        return n_2.qk;
    }

    @Override
    public int h0() {
        return n_2.ok;
    }

    @Override
    public int i() {
        return n_2.jk;
    }

    @Override
    public int i0() {
        return n_2.Xk;
    }

    @Override
    public int j() {
        return n_2.ak;
    }

    @Override
    public int k() {
        return n_2.Jk;
    }

    @Override
    public int l() {
        return n_2.ck;
    }

    @Override
    public int n() {
        return n_2.Dk;
    }

    @Override
    public int o() {
        return n_2.Fk;
    }

    @Override
    public int p() {
        return n_2.yk;
    }

    @Override
    public int q() {
        return n_2.Rk;
    }

    @Override
    public int r() {
        return n_2.Ek;
    }

    @Override
    public int t() {
        return n_2.tk;
    }

    @Override
    public int u() {
        return n_2.mk;
    }

    @Override
    public int v() {
        return n_2.Pk;
    }

    @Override
    public int w() {
        return n_2.Mk;
    }

    @Override
    public int x() {
        return n_2.Sk;
    }

    /**
     * y() closes the list. Every abstract method of f_2 and h_2 must appear somewhere in this
     * class or it will not compile.
     */
    @Override
    public int y() {
        return n_2.kk;
    }

}
