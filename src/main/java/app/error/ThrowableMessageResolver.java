/*
 * Resolves a throwable to its message text by delegating to ThrowableUtils.getErrorMessage.
 */
package app.error;

import errorutils.ThrowableUtils;

public class ThrowableMessageResolver implements ErrorMessageResolver {
    @Override
    public String resolve(Throwable throwable) {
        return ThrowableUtils.getErrorMessage(throwable);
    }
}
