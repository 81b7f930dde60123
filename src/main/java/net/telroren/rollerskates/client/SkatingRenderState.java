/*
 * Lets an object carrying it read and store a grinding flag.
 */
package net.telroren.rollerskates.client;

public interface SkatingRenderState
{
    boolean rollerskates$isGrinding();

    void rollerskates$setGrinding(boolean grinding);
}
