/*
 * Feeds a list of courses to a list view, binding each course's name as the row title along with
 * an icon chosen by that name. getView keeps a ViewHolder in each row's tag, so the child lookups
 * run only when a row is first inflated. getItem and getCourse read the same list that was passed
 * to the constructor, which the adapter stores as given.
 */
package com.android.tiku.architect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tiku.architect.model.CourseList.Course;

import java.util.List;

public class RelativeCourseAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<Course> courses;

	public RelativeCourseAdapter(Context context, List<Course> courses) {
		this.context = context;
		this.courses = courses;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return this.courses.size();
	}

	public Course getCourse(int position) {
		return this.courses.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCourse(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so position 3 has id 3 whatever course sits there.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// children are cached in a holder stored as the tag. Recycled rows read that holder back
		// instead.
		if (convertView == null) {
			convertView = inflater.inflate(2130968719, null, false);
			viewHolder = new ViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(2131755411);
			viewHolder.iconView = (ImageView) convertView.findViewById(2131755632);
			viewHolder.statusIcon = (ImageView) convertView.findViewById(2131755307);
			viewHolder.progressView = convertView.findViewById(2131755633);
			viewHolder.container = convertView.findViewById(2131755397);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Course course = getCourse(position);
		// A null entry leaves a recycled row showing whatever course it last held.
		if (null != course) {
			viewHolder.iconView.setImageResource(getIconRes(course.class_name));
			viewHolder.titleView.setText(course.class_name);
			viewHolder.course = course;
		}
		return convertView;
	}

	// 根据课程名称返回对应的icon
	private int getIconRes(String className) {
		// The first icon doubles as the fallback, so a name matching none of the four cases gets
		// the same icon as the first case.
		int id = 2130903377;
		switch (className) {
			case "备考指导班":
				id = 2130903377;
				break;
			case "精讲班":
				id = 2130903376;
				break;
			case "真题解析班":
				id = 2130903381;
				break;
			case "知识点班":
				id = 2130903379;
				break;
		}
		return id;
	}

	public class ViewHolder {
		public TextView titleView;
		public ImageView iconView;
		public ImageView statusIcon;
		public View progressView;
		public View container;
		/**
		 * Records the course last bound to this row, which can be reached through the row's tag.
		 */
		public Course course;
	}
}
