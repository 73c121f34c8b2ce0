/*
 * Stand-in for MagicIndicator's navigator interface (JitPack only, not served on Maven Central): what the
 * indicator hands on to the navigator it shows.
 */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageSelected(int position);
}
