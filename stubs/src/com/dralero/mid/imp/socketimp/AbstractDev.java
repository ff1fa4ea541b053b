/*
 * Stand-in for com.dralero.mid.imp.socketimp.AbstractDev of the cash register's device SDK, the
 * base class of the in-tree CashierSysImp. CashierSysImp uses none of its members.
 */
package com.dralero.mid.imp.socketimp;

public abstract class AbstractDev {
}
