/*
 * Concrete repository for ReportViewModel; its apiCall comes entirely from BaseRepository.
 */
package ui.report.actions

import app.mvvm.BaseRepository

class ReportRepository :
    BaseRepository() {
}
