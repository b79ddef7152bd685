/*
 * Contract for reading a value of type T from a Gson JsonReader and writing it to a JsonWriter.
 * Only write declares IOException.
 */
package app.store;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface JsonAdapter<T> {
    T read(JsonReader reader);

    void write(JsonWriter writer, T value) throws IOException;
}
