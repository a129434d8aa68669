package callback;

/**
 * The answer of a DataLoader request: the result, or why there is none.
 */
public interface DataCallback {

    void onDataBack(Object result);

    void onDataFail(DataError error);
}
