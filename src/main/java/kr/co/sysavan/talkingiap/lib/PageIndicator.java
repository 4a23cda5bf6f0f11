package kr.co.sysavan.talkingiap.lib;

/**
 * A view that shows how many pages there are and which one is selected.
 */
public interface PageIndicator {
	public void setPageIndex(int pageIndex);

	public void setPageSize(int pageSize);
}
