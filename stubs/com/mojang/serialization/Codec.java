// Stand-in for DataFixerUpper's Codec: encodes to and decodes from a gson JSON tree, the format in
// which the stand-in host saves players.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Double> DOUBLE = of(JsonPrimitive::new, JsonElement::getAsDouble);

    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
        return new Codec<>() {
            @Override public JsonElement encode(A value) { return encoder.apply(value); }
            @Override public A decode(JsonElement json) { return decoder.apply(json); }
        };
    }

    /**
     * Keys must encode to strings; they become the names of a JSON object.
     */
    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return of(map -> {
            JsonObject json = new JsonObject();
            map.forEach((k, v) -> json.add(keys.encode(k).getAsString(), values.encode(v)));
            return json;
        }, json -> {
            Map<K, V> map = new HashMap<>();
            json.getAsJsonObject().entrySet().forEach(e ->
                    map.put(keys.decode(new JsonPrimitive(e.getKey())), values.decode(e.getValue())));
            return map;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
