package com.privevel.carousel;

public final class R {
    private R() {}
}
