/*
 * Handles clicks on the two buttons of PraiseDialog. It identifies each button by comparing the
 * clicked view with the references PraiseDialog stores statically, so only the buttons of the
 * latest dialog match. The praise button hands off to PraiseManager for a Google rating, and the
 * feedback button opens a support web page.
 */
package com.welvaren.sdk.base.priase;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.welvaren.net.WelvarenLanguage;
import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ApiConfig;
import com.welvaren.sdk.HttpRequestHelper;
import com.welvaren.sdk.LocalizedStrings;
import com.welvaren.sdk.base.config.GameInfoProvider;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.ui.WebPageLauncher;

final class PraiseClickListener implements View.OnClickListener {
    PraiseClickListener() {
    }

    @Override
    public void onClick(View view) {
        if (view == PraiseDialog.praiseButton) {
            // Marks the dialog as praised and reports code 0 to the caller before dismissing, then
            // starts the rating with no extra parameters.
            PraiseDialog.praised = true;
            if (PraiseDialog.listener != null) {
                PraiseDialog.listener.onCallback(0, "praise success", null);
            }
            PraiseDialog.dialog.dismiss();
            PraiseManager.rateWith(PraiseDialog.appContext, RatingVendor.GOOGLE, null, PraiseDialog.listener);
        }
        else if (view == PraiseDialog.feedbackButton) {
            PraiseDialog.dialog.dismiss();
            String url = ApiConfig.baseUrl + "help/question";
            WelvarenParameters parameter = new WelvarenParameters();
            String token = LoginManager.getInstance().getCurrentUser().oauthToken;
            parameter.add("oauth_token", token);
            Context context = PraiseDialog.appContext;
            parameter.add("client_id", GameInfoProvider.getInstance(context).clientId);
            String uid = GameInfoProvider.getInstance(context).roleId;
            parameter.add("role_id", uid);
            // The server id gets an "s" prefix, e.g. serverId 12 becomes "s12".
            String server = "s" + GameInfoProvider.getInstance(context).serverId;
            parameter.add("server_id", server);
            String specLang = WelvarenLanguage.getLocale();
            parameter.add("spec_lang", specLang);
            // All five values are encoded into the query string, including the current user's
            // OAuth token.
            String fullUrl = url + "?" + HttpRequestHelper.encodeParameters(parameter);
            // only the address without the query is logged, the query holds the oauth token
            Log.i("sdk log", "url:" + url);
            WebPageLauncher.open(PraiseDialog.appContext, fullUrl, LocalizedStrings.get("在線客服"), null);
        }
    }
}
