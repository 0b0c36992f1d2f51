/*
 * Gives ZiYanhua the Chinese-language appendix layout; everything else is inherited.
 */
package com.melmelor.zidiannew2013;

/**
 * Appendix screen: the Chinese language.
 */
public class Hyjianjie extends ZiYanhua {

  @Override
  protected int layout() {
    return R.layout.hyjianjie;
  }
}
