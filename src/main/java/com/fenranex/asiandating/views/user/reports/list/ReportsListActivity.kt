package com.fenranex.asiandating.views.user.reports.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenranex.asiandating.R
import com.fenranex.asiandating.base.BaseActivity
import com.fenranex.asiandating.databinding.ContentReportsListBinding
import com.fenranex.asiandating.models.Report

/**
 * Staff's list of the portal's reports and feedback, newest first, page by page. The toolbar's
 * spinner keeps the list to one type of report, or shows them all.
 */
class ReportsListActivity : BaseActivity() {

    companion object {
        /** The spinner's choices, in its order; null is every type. */
        private val TYPES = arrayOf(null, Report.TYPE_COMPLAINT, Report.TYPE_USER_COMPLAINT, Report.TYPE_FEEDBACK)

        fun open(activity: BaseActivity) {
            activity.startActivity(Intent(activity, ReportsListActivity::class.java))
        }
    }

    private lateinit var adapter: ReportsListAdapter
    private var typeFilter: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reports_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        setBackArrow(toolbar)
        setTitle(R.string.reports)

        val spinner = findViewById<Spinner>(R.id.typeSpinner)
        // The labels must stay in TYPES' order with one label per entry, because the spinner
        // position indexes TYPES.
        val labels = listOf(R.string.all_reports, R.string.complaints, R.string.user_complaints, R.string.feedback)
        spinner.adapter = ArrayAdapter(this, R.layout.item_reports_list_spinner_type_item, labels.map { getString(it) })
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner also reports its first selection, whose list is already loading.
                if (TYPES[position] == typeFilter) return
                typeFilter = TYPES[position]
                load()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        val recyclerView = ContentReportsListBinding.bind(findViewById(R.id.content_reports_list)).recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ReportsListAdapter(this, recyclerView)
        // Reaching the end of the list loads lazyLoader.nextPage for the chosen type.
        adapter.lazyLoader.setOnLoadMoreListener { loadPage(adapter.lazyLoader.nextPage) }
        recyclerView.adapter = adapter

        load()
    }

    private fun load() {
        // Only a full reload shows the progress bar; later pages load without it.
        showIndeterminateProgressBar()
        loadPage(0)
    }

    /**
     * Page 0 replaces the list and later pages append; a page of a type that is no longer chosen
     * is dropped. On error the list is left unchanged.
     */
    private fun loadPage(page: Int) {
        // The type is captured so that a reply can be checked against the current choice when it
        // arrives.
        val type = typeFilter
        Report.findAll(page, type) { reports, e ->
            if (type != typeFilter) return@findAll
            // A stale reply returns before this line. It neither touches the list nor hides the
            // bar, since a newer load is still running.
            hideIndeterminateProgressBar()
            // The bar is hidden on error as well.
            if (e != null) return@findAll
            val items = ReportsListAdapter.bindItems(reports)
            // Page 0 replaces the rows, so a type switch never mixes rows of two types.
            if (page == 0) adapter.updateDataSet(items) else adapter.addItems(items)
        }
    }
}
