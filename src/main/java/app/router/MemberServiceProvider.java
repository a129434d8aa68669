package app.router;

import android.content.Context;

import com.didi.drouter.store.b_2;
import com.zaltenex.newclass.member.MemberServiceImpl;

/**
 * a ignores the context and returns a new MemberServiceImpl on every call.
 */
public class MemberServiceProvider implements b_2 {

    @Override
    public Object a(Context context) {
        return new MemberServiceImpl();
    }

    /**
     * Always throws b_2.a_2, whatever the arguments.
     */
    @Override
    public Object b(Object service, String actionName, Object[] params) throws b_2.a_2 {
        throw new b_2.a_2();
    }

}
