package com.bw.cloudpos.common;

/**
 * 与 CommonDialog 相同的等待对话框（共用同一个对话框）。
 */
public class CommonDialog1 extends CommonDialog {
}
