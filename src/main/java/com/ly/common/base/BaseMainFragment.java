package com.ly.common.base;

/**
 * Base of the root fragment that MainActivity loads.
 */
public abstract class BaseMainFragment extends BaseFragment {
}
