package com.gardavio.android.armada.impl;

import android.os.Bundle;

import app.core.ImpressionTracker;

public final class ViceArmadaCarrierActivity extends
        ArmadaCarrierActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ImpressionTracker holder = getAdHolder();
    if (holder != null) {
      holder
              .setErrorMessage(ViceArmadaCarrierActivity.class
                      .getSimpleName());
    }
  }
}
