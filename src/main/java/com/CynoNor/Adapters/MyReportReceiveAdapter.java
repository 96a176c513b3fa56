/*
 * Lists reports received from other users, showing title, sender, date, size, file extension,
 * category, a type icon and a download control. Each bind derives the download control's state
 * from two flags on the model and from whether the report file exists on disk, and it may write
 * the model back through BpmonitorDatabaseHandler. Tapping the download control passes the model
 * and its bind-time position to AdapterClickListener. Tapping the row opens the file in another
 * app through a FileProvider URI, or shows a toast when the flags say it is not available.
 */
package com.CynoNor.Adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.CynoNor.DatabaseHelper.BpmonitorDatabaseHandler;
import com.CynoNor.Model.ReportsReceiveDetails;
import com.CynoNor.R;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class MyReportReceiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context m_context;
	private List<ReportsReceiveDetails> reportsDetailsList;
	private AdapterClickListener clickListener;

	/**
	 * m_context serves inflation, resources, toasts, the database and starting activities. The
	 * listener may be null, in which case download taps do nothing.
	 */
	public MyReportReceiveAdapter(Context m_context, LinkedList<ReportsReceiveDetails> reportsDetailsList, AdapterClickListener clickListener) {
		this.m_context = m_context;
		this.reportsDetailsList = reportsDetailsList;
		this.clickListener = clickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(m_context).inflate(R.layout.myreportreceive_row, viewGroup, false);
		return new ReportViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder instanceof ReportViewHolder) {
			ReportViewHolder reportHolder = (ReportViewHolder) holder;

			final ReportsReceiveDetails reportreceivesDetails = reportsDetailsList.get(position);
			reportHolder.txt_report_title.setText(reportreceivesDetails.getReportTitle());
			// Expects the send date as three dash-separated parts in year-month-day order and
			// shows them as month/day/year, so "A-B-C" becomes "B/C/A". Fewer than three parts
			// throws ArrayIndexOutOfBoundsException.
			String date = reportreceivesDetails.getSendDate();
			String[] dateSelected = date.split("-");
			reportHolder.txt_report_date.setText(dateSelected[1] + "/" + dateSelected[2] + "/" + dateSelected[0]);
			reportHolder.txt_report_size.setText(reportreceivesDetails.getReportSize());
			reportHolder.txt_user_name.setText(reportreceivesDetails.getSenderuserName());

			String reportFilePath = reportreceivesDetails.getReportFilePath();
			File reportFile = new File(reportFilePath);
			// The extension comes from the MIME type, not the file name. A type MimeTypeMap does
			// not know yields null, which is shown as ".null".
			String fileTypeStr = "." + MimeTypeMap.getSingleton().getExtensionFromMimeType(reportreceivesDetails.getMimeType());
			reportHolder.txt_report_file_type.setText(fileTypeStr);
			reportHolder.txt_report_report_category.setText(reportreceivesDetails.getCatName());

			// Three states come from the flags. Downloaded 1 with running 1 gives an enabled cloud
			// icon. Downloaded 1 with running 0 hides the icon and shows the progress bar.
			// Downloaded 0 shows a check icon when the file exists. Values outside these cases
			// change neither view.
			if (reportreceivesDetails.getIs_downloaded() == 1 && reportreceivesDetails.getIs_download_running() == 1) {
				reportHolder.iv_report_download.setVisibility(View.VISIBLE);
				reportHolder.iv_report_download.setEnabled(true);
				reportHolder.iv_report_download.setImageResource(R.drawable.cloud);
				reportHolder.progressBar.setVisibility(View.GONE);

			} else if (reportreceivesDetails.getIs_downloaded() == 1 && reportreceivesDetails.getIs_download_running() == 0) {
				reportHolder.iv_report_download.setVisibility(View.GONE);
				reportHolder.progressBar.setVisibility(View.VISIBLE);

			} else if (reportreceivesDetails.getIs_downloaded() == 0) {
				reportHolder.progressBar.setVisibility(View.GONE);
				reportHolder.iv_report_download.setVisibility(View.VISIBLE);
				// The check icon is disabled, so a file that is present cannot be downloaded
				// again.
				if (reportFile.exists()) {
					reportHolder.iv_report_download.setEnabled(false);
					reportHolder.iv_report_download.setImageResource(R.drawable.check);
				} else {
					// File is gone: mark the report as not downloaded again
					reportHolder.iv_report_download.setEnabled(true);
					reportHolder.iv_report_download.setImageResource(R.drawable.cloud);
					// Resets both flags to 1, the same state the first branch displays, and
					// persists that so the model and stored record agree on later binds.
					reportreceivesDetails.setIs_downloaded(1);
					reportreceivesDetails.setIs_download_running(1);
					BpmonitorDatabaseHandler.getInstance(m_context).updateReceivedReportDetails(reportreceivesDetails);
				}
			}

			// Maps the MIME type to an icon index. Any unlisted type keeps -1 and falls to the
			// default branch.
			int index = -1;
			switch (reportreceivesDetails.getMimeType()) {
				case "application/pdf":
					index = 1;
					break;
				case "application/vnd.ms-powerpoint":
					index = 5;
					break;
				case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
					index = 3;
					break;
				case "application/vnd.ms-excel":
					index = 4;
					break;
				case "application/msword":
					index = 2;
					break;
				case "image/*":
					index = 0;
					break;
			}
			switch (index) {
				case 0:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_photo_black);
					break;
				case 1:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_pdf);
					break;
				case 2:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_msword);
					break;
				// Both Word MIME types share one icon.
				case 3:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_msword);
					break;
				case 4:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_excel);
					break;
				case 5:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_ppt);
					break;
				default:
					reportHolder.iv_report_logo.setImageResource(R.drawable.ic_photo_black);
					break;
			}
			reportHolder.ll_container.setBackgroundColor(Color.parseColor("#efefef"));

			// Both listeners are set on every bind and capture that bind's model and position. If
			// items move without a rebind, the reported position can be stale.
			reportHolder.iv_report_download.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null)
						clickListener.onDownloadClick(reportreceivesDetails, position);
				}
			});
			reportHolder.ll_container.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only flag value 0 opens the file; any other value shows the download-first
					// toast.
					if (reportreceivesDetails.getIs_downloaded() == 0) {
						Intent i = new Intent(Intent.ACTION_VIEW);
						// The authority is the package name plus ".provider" and must match a
						// FileProvider declared for the app. The read grant lets the receiving app
						// open the content URI.
						i.setDataAndType(FileProvider.getUriForFile
								(m_context, m_context.getPackageName() + ".provider", new File(reportreceivesDetails.getReportFilePath())),
								reportreceivesDetails.getMimeType());
						i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						try {
							m_context.startActivity(i);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(m_context, m_context.getResources().getString(R.string.no_application_found_to_open_type), Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(m_context, m_context.getResources().getString(R.string.download_report_to_view), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}

	}

	@Override
	public int getItemCount() {
		return reportsDetailsList.size();
	}

	/**
	 * Static, so it holds no adapter reference; all listeners are attached in onBindViewHolder
	 * instead.
	 */
	private static class ReportViewHolder extends RecyclerView.ViewHolder {
		private LinearLayout ll_container;
		private TextView txt_report_title;
		private TextView txt_user_name;
		private TextView txt_report_date;
		private TextView txt_report_size;
		private TextView txt_report_file_type;
		private TextView txt_report_report_category;
		private ImageView iv_report_logo;
		private ImageView iv_report_download;
		private ProgressBar progressBar;

		private ReportViewHolder(View itemView) {
			super(itemView);
			ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);
			txt_report_title = (TextView) itemView.findViewById(R.id.tv_report_title);
			txt_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
			txt_report_date = (TextView) itemView.findViewById(R.id.iv_report_receive_date);
			txt_report_size = (TextView) itemView.findViewById(R.id.iv_report_receive_size);
			txt_report_file_type = (TextView) itemView.findViewById(R.id.iv_report_receive_file_type);
			txt_report_report_category = (TextView) itemView.findViewById(R.id.iv_report_receive_report_category);
			iv_report_logo = (ImageView) itemView.findViewById(R.id.iv_report_icon);
			iv_report_download = (ImageView) itemView.findViewById(R.id.iv_report_download);
			progressBar = (ProgressBar) itemView.findViewById(R.id.download_progressBar);

		}
	}

	/**
	 * Called on taps of the download icon with the row's model and the position it was bound at.
	 */
	public interface AdapterClickListener {
		void onDownloadClick(ReportsReceiveDetails reportDetails, int pos);
	}
}
