/*
 * Builds the "AutoMirrored.Outlined.List" vector image at 24 by 24 and keeps it in a file-level
 * variable. The path arguments fall into two columns, x 3 to 5 and x 7 to 21, across row bands
 * near y 7–9, 11–13 and 15–17. Each block starts with a k call at the block's corner and ends with
 * c().
 */
package app.icons

import androidx.compose.ui.graphics.L0_2
import androidx.compose.ui.graphics.h3_2
import androidx.compose.ui.graphics.j3_2
import androidx.compose.ui.graphics.k3_2
import androidx.compose.ui.graphics.vector.d_2
import androidx.compose.ui.graphics.vector.f_2
import androidx.compose.ui.graphics.vector.t_2
import androidx.compose.ui.unit.i_2
import w.a_2.a_3.b_2

// Built once, then cached
private var list:d_2? = null
/**
 * Returns the stored value once set. Otherwise it builds the image, stores it in list and returns
 * it, so later calls get the same instance; scope is not read.
 */
fun getList(scope: b_2):d_2{
    if(list!=null){
        return list!!
    }
    // autoMirror = true is passed by name, and the other builder arguments are positional.
    list = d_2.a_2(
        "AutoMirrored.Outlined.List",
        i_2.j(24.0f),
        i_2.j(24.0f),
        24.0f,
        24.0f,
        autoMirror = true
    ).d(
        f_2().apply {
            k(3.0f, 13.0f)
            h(2.0f)
            t(-2.0f)
            i(3.0f, 11.0f)
            t(2.0f)
            c()

            k(3.0f, 17.0f)
            h(2.0f)
            t(-2.0f)
            i(3.0f, 15.0f)
            t(2.0f)
            c()

            k(3.0f, 9.0f)
            h(2.0f)
            i(5.0f, 7.0f)
            i(3.0f, 7.0f)
            t(2.0f)
            c()

            k(7.0f, 13.0f)
            h(14.0f)
            t(-2.0f)
            i(7.0f, 11.0f)
            t(2.0f)
            c()

            k(7.0f, 17.0f)
            h(14.0f)
            t(-2.0f)
            i(7.0f, 15.0f)
            t(2.0f)
            c()

            k(7.0f, 7.0f)
            t(2.0f)
            h(14.0f)
            i(21.0f, 7.0f)
            i(7.0f, 7.0f)
            c()

            k(3.0f, 13.0f)
            h(2.0f)
            t(-2.0f)
            i(3.0f, 11.0f)
            t(2.0f)
            c()

            k(3.0f, 17.0f)
            h(2.0f)
            t(-2.0f)
            i(3.0f, 15.0f)
            t(2.0f)
            c()

            k(3.0f, 9.0f)
            h(2.0f)
            i(5.0f, 7.0f)
            i(3.0f, 7.0f)
            t(2.0f)
            c()

            k(7.0f, 13.0f)
            h(14.0f)
            t(-2.0f)
            i(7.0f, 11.0f)
            t(2.0f)
            c()

            k(7.0f, 17.0f)
            h(14.0f)
            t(-2.0f)
            i(7.0f, 15.0f)
            t(2.0f)
            c()

            k(7.0f, 7.0f)
            t(2.0f)
            h(14.0f)
            i(21.0f, 7.0f)
            i(7.0f, 7.0f)
            c()
        }.f(),
        t_2.c(),
        "",
        h3_2(L0_2.b.a()),
        1.0f,
        null,
        1.0f,
        1.0f,
        j3_2.b.a(),
        k3_2.b.a(),
        1.0f
    ).f()
    // list was assigned just above, so the non-null assertion reads the freshly built value.
    return list!!
}
