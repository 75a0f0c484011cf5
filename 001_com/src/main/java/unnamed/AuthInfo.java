/*
 * Plain mutable holder for a user total, a group type, a list of GroupItem groups and a list of
 * CCUser users. Both lists start empty rather than null, and the setters replace them by
 * reference.
 */
package unnamed;

import com.bokecc.sskt.base.bean.CCUser;

import java.util.ArrayList;
import java.util.List;

public class AuthInfo {
	private int totalUser = 0;
	private int groupType = 0;
	private List<GroupItem> groups = new ArrayList<>();
	private List<CCUser> userList = new ArrayList<>();
	
	
	public int getTotalUser() {
		return totalUser;
	}
	public void setTotalUser(int totalUser) {
		this.totalUser = totalUser;
	}
	
	public int getGroupdType() {
		return groupType;
	}
	public void setGroupdType(int groupType) {
		this.groupType = groupType;
	}
	public List<GroupItem> getGroups() {
		return groups;
	}
	public void setGroups(List<GroupItem> groups) {
		this.groups = groups;
	}
	public List<CCUser> getUserList() {
		return userList;
	}
	public void setUserList(List<CCUser> userList) {
		this.userList = userList;
	}
	
	
}
