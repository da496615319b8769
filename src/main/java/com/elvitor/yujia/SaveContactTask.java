/*
 * Saves an edited contact for EditFriendnew off the main thread. onPreExecute shows a progress
 * dialog, and doInBackground sends the phone number, the contact's name and the first argument to
 * UpdateOneUserContactsService. onPostExecute then reads the ServiceResult singleton: a "200" from
 * response.a(0) reports success and sets FriendsCollect.refreshType. Otherwise the getTObj body is
 * passed through org.a.a.a.a, gunzipped and parsed as t_user_contacts_name, and its error text is
 * shown in errorLayout.
 */
package com.elvitor.yujia;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.elvitor.yujia.Common.AppUtils;
import com.elvitor.yujia.Common.DebugLog;
import com.elvitor.yujia.Common.GzipUtils;
import com.elvitor.yujia.CustomWidget.UpdateProgressDialog;
import com.elvitor.yujia.Entity.t_user_contacts_name;
import com.elvitor.cxmyujia.model.UpdateOneUserContactsResult;
import com.elvitor.cxmyujia.service.ServiceResult;
import com.elvitor.cxmyujia.service.UpdateOneUserContactsService;

import java.io.UnsupportedEncodingException;

final class SaveContactTask extends AsyncTask {
	SaveContactTask(EditFriendnew editor) {
		super();
		this.editor = editor;
	}

	final EditFriendnew editor;

	protected final Object doInBackground(Object[] args) {
		// Expects the argument array to be a String[]; ani[0] is sent as the third service
		// argument. The method always returns null, and the outcome travels through ServiceResult
		// instead.
		String[] ani = (String[]) args;

		UpdateOneUserContactsService.updateOneUserContacts(
				AppUtils.getPhoneNumber(this.editor),
				this.editor.contact.getName(), ani[0]);
		return null;
	}

	protected final void onCancelled() {
		super.onCancelled();
	}

	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The progress dialog closes before any result is shown, on every path.
		if ((this.editor.confirmDialog != null)
				&& (this.editor.confirmDialog.isShowing() == true)) {
			this.editor.confirmDialog.dismiss();
		}
		// Any code other than success shows the unstable-network toast and hides the error area.
		if (ServiceResult.getInstance().getCode() == ServiceResult.SERVICE_STATUS_SUCCESS) {
			UpdateOneUserContactsResult response = (UpdateOneUserContactsResult) ServiceResult
					.getInstance().getData();
			// A null response or a null status shows the generic failure toast and hides the error
			// area.
			if ((response == null) || (response.a(0) == null)) {
				this.editor.errorLayout.setVisibility(8);
				this.editor.showToast("修改联系人失败，请稍后重试!");
				return;
			}
			if (response.a(0).equals("200")) {
				// On success refreshType is 1, or 2 when the editor came from page 2; for example,
				// fromPage 2 leaves it at 2.
				FriendsCollect.refreshType = 1;
				if (this.editor.fromPage == 2) {
					FriendsCollect.refreshType = 2;
				}
				this.editor.showDeleteResult("修改联系人成功!");
				this.editor.errorLayout.setVisibility(8);
			} else {
				String encoded = response.getTObj();
				String json = null;
				if (encoded != null) {
					// An empty body shows the failure toast and returns; a null body reaches the
					// same toast through the else branch below.
					if (encoded.equals("")) {
						this.editor.errorLayout.setVisibility(8);
						this.editor.showToast("修改联系人失败，请稍后重试!");
						return;
					}
					// The body is decoded by org.a.a.a.a, gunzipped and read as UTF-8. If that
					// encoding is unsupported, json falls back to "" and parsing is skipped.
					byte[] bytes = GzipUtils.gzipDecompress(org.a.a.a.a(encoded));
					try {
						String decoded = new String(bytes, "UTF-8");
						json = decoded;
					} catch (UnsupportedEncodingException e) {
						((Throwable) e).printStackTrace();
						json = "";
					}

					DebugLog.reset();
					Gson gson = new Gson();
					t_user_contacts_name contactName = null;
					// A parsed t_user_contacts_name shows its c_error text with line breaks
					// stripped, so "Name\ntaken" becomes "Nametaken". No parsed entity hides the
					// error area.
					if (!json.equals("")) {
						contactName = (t_user_contacts_name) (gson.fromJson(json,
								new ContactTypeToken(this).getType()));
					}

					if (contactName != null) {
						this.editor.errorLayout.setVisibility(0);
						this.editor.errorText.setText(contactName.getC_error()
								.replace("\n", ""));
					} else {
						this.editor.errorLayout.setVisibility(8);
					}
				} else {
					this.editor.errorLayout.setVisibility(8);
					this.editor.showToast("修改联系人失败，请稍后重试!");
				}
			}
		} else {
			this.editor.errorLayout.setVisibility(8);
			this.editor.showToast("当前网络不稳定，请重试。");
			DebugLog.reset();
		}

	}

	/**
	 * Dismisses any dialog still open, then shows a fresh progress dialog whose cancel and dismiss
	 * events go to the editor.
	 */
	protected final void onPreExecute() {
		super.onPreExecute();
		if ((this.editor.confirmDialog != null)
				&& (this.editor.confirmDialog.isShowing() == true)) {
			this.editor.confirmDialog.dismiss();
		}

		this.editor.confirmDialog = null;
		this.editor.confirmDialog = new UpdateProgressDialog(this.editor);
		this.editor.confirmDialog.setOnCancelListener(this.editor);
		this.editor.confirmDialog.setOnDismissListener(this.editor);
		this.editor.confirmDialog.setMessage("");
		this.editor.confirmDialog.show();
	}

	protected final void onProgressUpdate(Object[] values) {
		super.onProgressUpdate(values);
	}
}
