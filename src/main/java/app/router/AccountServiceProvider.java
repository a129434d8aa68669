package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.lorlanex.android.account.AccountServiceImpl;

/**
 * a ignores the context and returns a new AccountServiceImpl each call.
 */
public class AccountServiceProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new AccountServiceImpl();
    }

    /**
     * Always throws b_2.a_2.
     */
    @Override
    public Object b(Object obj, String s, Object[] o) throws b_2.a_2 {
        throw new b_2.a_2();
    }
}
