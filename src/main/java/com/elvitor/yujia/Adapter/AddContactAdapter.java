/*
 * Binds ContactInfoNew records to rows showing either an uploaded contact, with a checkbox and an
 * optional group header, or a failed one, with its error text and a name that opens an edit
 * screen. Rows keep an AddContactHolder in their tag. The listener classes read the row position
 * back from view tags and act on this adapter's package-visible contacts, checkedCount and
 * handler. A header appears only where a row's group key differs from the previous row's, so
 * contacts should already be ordered by the key that sortByAlphabet selects.
 */
package com.elvitor.yujia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvitor.yujia.CustomWidget.MyTextViewErro;
import com.elvitor.yujia.Entity.ContactInfoNew;
import com.elvitor.yujia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint("DefaultLocale")
/**
 * 本地上传通讯录的适配器
 **/
public final class AddContactAdapter extends BaseAdapter {
	/**
	 * Static, so one setting is shared by every instance: true groups uploaded rows by sort-key
	 * initial, false by the calendar day of their change time.
	 */
	public static boolean sortByAlphabet;
	private LayoutInflater inflater;
	private ContactInfoNew currentContact = null;
	public List<ContactInfoNew> contacts;
	/**
	 * Number of checked rows as counted by checkbox taps; selectAll and clearSelection overwrite
	 * it, and CheckBoxClickListener compares it with contacts.size().
	 */
	int checkedCount;
	Context context;
	/**
	 * Receives empty messages 10 and 11 while rows are bound, and messages 1 and 2 from checkbox
	 * taps.
	 */
	Handler handler;

	public AddContactAdapter(Context context, List<ContactInfoNew> names,
			Handler handler) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.contacts = names;
		this.checkedCount = 0;
		this.handler = handler;
	}

	/**
	 * Trims the name and upper-cases its first char when that char is an ASCII letter: " bob"
	 * gives "B", while null, blank or "1abc" give "#".
	 */
	private static String getSortLetter(String name) {
		String letter = "#";
		if (name == null) {
			return letter;
		}

		if (name.trim().length() == 0) {
			return letter;
		}
		char firstChar = name.trim().substring(0, 1).charAt(0);
		// 正则表达式，判断首字母是否是英文字母
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(firstChar + "").matches()) {
			letter = (firstChar + "").toUpperCase();
		} else {
			return letter;
		}
		return letter;
	}// 获取sort key的首个字符，如果是英文字母就直接返回，否则返回#。

	/**
	 * Reads the string as epoch milliseconds and formats it as a year-month-day string in the
	 * default time zone, so two uploads on the same day give equal keys and share one header; a
	 * null or non-numeric value makes Long.valueOf throw NumberFormatException.
	 */
	private static String formatChangeTime(String changeTime) {
		long timeMillis = Long.valueOf(changeTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date date = new Date(timeMillis);
		String artDate = sdf.format(date);
		return sdf.format(date);
	}

	/**
	 * Only sets the counter; each contact's checked flag and every visible checkbox keep their
	 * state.
	 */
	public void selectAll() {
		checkedCount = contacts.size();
	}

	public void clearSelection() {
		checkedCount = 0;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		currentContact = contacts.get(position);
		AddContactHolder holder = null;
		if (convertView == null) {
			holder = new AddContactHolder();
			convertView = inflater.inflate(R.layout.list_item_addcontact, null);
			holder.alphaView = ((TextView) convertView.findViewById(R.id.alpha));
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.ContactName));
			holder.checkBox = ((CheckBox) convertView
					.findViewById(R.id.uploadcheckbox));

			// 根据系统DPI设置checkBox尺寸
			switch (context.getResources().getDisplayMetrics().densityDpi) {
			case DisplayMetrics.DENSITY_LOW:
				break;
			case DisplayMetrics.DENSITY_HIGH:
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				holder.checkBox.setWidth(50);
				break;
			}
			holder.errorEdit = (EditText) convertView
					.findViewById(R.id.errorEdit);
			holder.errorIcon = (ImageView) convertView
					.findViewById(R.id.errorIv);
			holder.errorMsg = (MyTextViewErro) convertView
					.findViewById(R.id.errorMsg);
			// Made once per inflated row; it finds its contact through errorEdit's tag, which is
			// reset on each bind, so it follows the row after recycling.
			holder.textWatcher = new ErrorEditWatcher(this, holder, position);
			convertView.setTag(holder);
		} else {
			holder = (AddContactHolder) convertView.getTag();
			// The same watcher is added again below on every bind, so it is removed first to keep
			// a single copy on the EditText.
			holder.errorEdit.removeTextChangedListener(holder.textWatcher);
		}
		// Positions stored in tags let CheckBoxClickListener and ErrorEditWatcher look up the
		// contact this recycled row now shows.
		holder.checkBox.setTag(position);

		holder.errorEdit.setTag(position);
		holder.errorEdit.addTextChangedListener(holder.textWatcher);
		if (currentContact != null) {

			if (currentContact.getUploadInfo() == true)
			// 上传成功
			{
				String currentStr;
				if (sortByAlphabet) {
					// 排序方案按字母
					currentStr = getSortLetter(contacts.get(position)
							.getSortkey());
					String previewStr;
					// Row 0 compares against a single space, which never equals a letter, "#" or a
					// date, so the first row always shows its header.
					if (position - 1 >= 0) {
						previewStr = getSortLetter(contacts.get(position - 1)
								.getSortkey());
					} else {
						previewStr = " ";
					}
					if (!previewStr.equals(currentStr)) {
						holder.alphaView.setVisibility(View.VISIBLE);
						holder.alphaView.setText(currentStr);
					} else {
						holder.alphaView.setVisibility(View.GONE);
					}
				} else {
					// 排序方案按上传成功时间
					currentStr = formatChangeTime(contacts.get(position)
							.getChangeTime());
					String previewStr;
					if (position - 1 >= 0) {
						previewStr = formatChangeTime(contacts.get(position - 1)
								.getChangeTime());
					} else {
						previewStr = " ";
					}
					if (!previewStr.equals(currentStr)) {
						holder.alphaView.setVisibility(View.VISIBLE);
						holder.alphaView.setText(currentStr);
					} else {
						holder.alphaView.setVisibility(View.GONE);
					}
				}

				holder.checkBox.setChecked(currentContact.getIschecked());
				holder.checkBox.setVisibility(View.VISIBLE);
				// Drops a name click listener that a failed-row binding may have left on this
				// recycled view.
				holder.nameView.setOnClickListener(null);
				holder.nameView.setText(currentContact.getName());
				holder.nameView.setVisibility(View.VISIBLE);
				holder.errorIcon.setVisibility(View.INVISIBLE);
				holder.errorEdit.setVisibility(View.INVISIBLE);
				holder.errorMsg.setVisibility(View.INVISIBLE);
				handler.sendEmptyMessage(11);
			} else {
				// 上传失败
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
						150, LinearLayout.LayoutParams.WRAP_CONTENT);
				param.gravity = Gravity.CENTER;
				holder.nameView.setLayoutParams(param);
				holder.alphaView.setVisibility(View.GONE);
				holder.checkBox.setVisibility(View.GONE);
				handler.sendEmptyMessage(10);
				holder.nameView.setText(currentContact.getName());
				holder.errorEdit.setVisibility(View.GONE);
				holder.errorIcon.setVisibility(View.VISIBLE);
				holder.errorMsg.setText(currentContact.getErrorMsg());
				holder.errorMsg.setVisibility(View.VISIBLE);
				holder.nameView.setOnClickListener(new LocalUploadClickListener(
						this, position));
			}

			holder.checkBox.setOnClickListener(new CheckBoxClickListener(this, holder));
			holder.errorEdit.setOnFocusChangeListener(new EditFocusListener(this));
		}

		return convertView;
	}
}
