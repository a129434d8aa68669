/*
 * Callback taking no arguments and returning nothing; its body may throw any checked exception.
 */
package app.rx.functions;

public interface ThrowingAction {

    void run() throws Exception;

}
