package com.bw.cloudpos.adapter;

/**
 * @category 子菜单列表适配器: MainActivity only declares a field of this type and never creates
 * one, so the class has no members.
*/
public class SonMenu_listAdapter {
}
