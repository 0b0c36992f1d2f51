/*
 * Gives ZiYanhua the layout that describes this dictionary; everything else is inherited.
 */
package com.melmelor.zidiannew2013;

/**
 * Appendix screen: this dictionary.
 */
public class Zdjianjie extends ZiYanhua {

  @Override
  protected int layout() {
    return R.layout.zdjianjie;
  }
}
