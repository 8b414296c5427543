// Stand-in for DataFixerUpper's RecordCodecBuilder, for records of one field: the object encodes
// to a JSON object holding that field under its name.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        /**
         * This stub's group takes only one field; DataFixerUpper's Instance.group has overloads
         * for many fields.
         */
        public <F> Group<O, F> group(RecordCodecBuilder<O, F> field) {
            return new Group<>(field);
        }
    }

    public record Group<O, F>(RecordCodecBuilder<O, F> field) {
        public Codec<O> apply(Instance<O> instance, Function<F, O> constructor) {
            MapCodec<F> f = field.field();
            return Codec.of(o -> {
                JsonObject json = new JsonObject();
                json.add(f.name(), f.codec().encode(field.getter().apply(o)));
                return json;
            }, json -> constructor.apply(f.codec().decode(json.getAsJsonObject().get(f.name()))));
        }
    }
}
