package com.pelnoren.bkfire.club.common;

public final class R$xml {
    /**
     * The class has no fields, only this no-argument constructor.
     */
    public R$xml() {
    }
}
