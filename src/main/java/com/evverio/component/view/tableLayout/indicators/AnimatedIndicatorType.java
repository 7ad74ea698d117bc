/*
 * Lists the indicator styles; it has one value, DACHSHUND.
 */
package com.evverio.component.view.tableLayout.indicators;

/**
 * 指示器类型，顺序同attrs中ddAnimatedIndicator的枚举值
 */
public enum AnimatedIndicatorType {
    DACHSHUND
}
