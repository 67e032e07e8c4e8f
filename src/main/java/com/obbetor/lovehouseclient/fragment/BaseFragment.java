package com.obbetor.lovehouseclient.fragment;

import android.support.v4.app.Fragment;

/**
 * @Description Fragment基类
 */
public class BaseFragment extends Fragment {

}
