package com.mojang.serialization;

import java.util.function.Function;

// Stand-in: DataFixerUpper's Codec: a value to saved data and back.
public record Codec<A>(Function<A, Object> encode, Function<Object, A> decode) {
}
