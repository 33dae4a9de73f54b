// Stand-in for the wheel picker's IWheel: an item shown on a wheel.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
