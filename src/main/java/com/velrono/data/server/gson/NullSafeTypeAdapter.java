/*
 * TypeAdapter wrapper that reads one JSON value into a tree and hands it to the delegate. It
 * yields null when the delegate rejects the tree, and writes go straight to the delegate.
 */
package com.velrono.data.server.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 读取失败时跳过当前值并返回 null
 */
public class NullSafeTypeAdapter<T> extends TypeAdapter<T> {

    private final TypeAdapter<T> delegate;

    public NullSafeTypeAdapter(TypeAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // Malformed JSON rejected by parseReader propagates from here; only conversion errors from
        // the delegate are absorbed below.
        JsonElement tree = JsonParser.parseReader(reader);
        try {
            return delegate.fromJsonTree(tree);
        } catch (JsonSyntaxException | JsonIOException e) {
            // the value has already been consumed as a tree
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, T value) throws IOException {
        delegate.write(writer, value);
    }
}
