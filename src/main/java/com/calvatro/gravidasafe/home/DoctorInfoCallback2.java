/*
 * Adapts an RxJava Action1 stream of DoctorInfo to the home screen: call delegates to
 * onDoctorInfo, which hands each value to the HomeUI captured at construction.
 */
package com.calvatro.gravidasafe.home;

import com.calvatro.gravidasafe.common.model.DoctorInfo;

import rx.functions.Action1;

/**
 * Passes the emitted DoctorInfo straight through to HomeUI.showDoctorInfo.
 */
class DoctorInfoCallback2 implements Action1<DoctorInfo> {

    final HomeUI home;

    DoctorInfoCallback2(HomeUI home) {
        this.home = home;
    }

    public void onDoctorInfo(DoctorInfo info) {
        home.showDoctorInfo(info);
    }

    @Override
    public void call(DoctorInfo info) {
        onDoctorInfo(info);
    }
}
