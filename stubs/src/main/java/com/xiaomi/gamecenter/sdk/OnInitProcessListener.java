/* Stand-in for the Xiaomi game-centre SDK (see MiCommplatform). */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {

    void onMiSplashEnd();

    void finishInitProcess(List<String> loginMethod, int gameConfig);
}
