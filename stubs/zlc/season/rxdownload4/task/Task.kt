/*
 * Stand-in for RxDownload4 (zlc.season:rxdownload4, not served): a download task, the file address with the name
 * and folder it is saved under.
 */
package zlc.season.rxdownload4.task

class Task(val url: String) {
    var taskName: String = url.substringAfterLast('/')
    var saveName: String = url.substringAfterLast('/')
    var savePath: String = ""
}
