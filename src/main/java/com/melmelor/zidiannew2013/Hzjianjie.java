/*
 * Gives ZiYanhua the Chinese-characters appendix layout; everything else is inherited.
 */
package com.melmelor.zidiannew2013;

/**
 * Appendix screen: Chinese characters.
 */
public class Hzjianjie extends ZiYanhua {

  @Override
  protected int layout() {
    return R.layout.hzjianjie;
  }
}
