/*
 * Gives media3 EncryptedDataSource instances, each wrapping a new FileDataSource, so every created
 * source keeps its own Decryptor and read position.
 */
package app.course;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.FileDataSource;

@UnstableApi
public class EncryptedDataSourceFactory implements DataSource.Factory {
    private final Context context;

    public EncryptedDataSourceFactory(Context context
    ) {
        this.context = context;
    }

    @Override
    public DataSource createDataSource() {
        return new EncryptedDataSource(new FileDataSource());
    }

}
