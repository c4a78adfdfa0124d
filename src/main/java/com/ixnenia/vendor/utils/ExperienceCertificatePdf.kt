/*
 * Draws a one-page experience certificate on a PdfDocument canvas, writes it into a documents
 * folder under the app cache, and returns a FileProvider content URI for it. Layout runs top to
 * bottom with a y cursor that each drawn row advances, except the footer, which sits at a fixed
 * height near the page bottom. Each text role gets its own Paint, but the small paint is shared
 * and has its alignment reset before each use.
 */
package com.ixnenia.vendor.utils

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object ExperienceCertificatePdf {

    fun create(
        context: Context,
        fileName: String,
        certificateNumber: String,
        issuerName: String,
        gstin: String?,
        employeeName: String,
        designation: String,
        joiningDate: String,
        issueDate: String
    ): Uri {

        val doc = PdfDocument()
        // 595 by 842 points is A4 at 72 points per inch, and 297.5 used below is its horizontal
        // centre.
        val page = doc.startPage(PdfDocument.PageInfo.Builder(595, 842, 1).create())
        val c = page.canvas
        val left = 52f
        val right = 543f
        // With a GSTIN the cursor runs 76, 92, 108, then 124 for the rule, 158 for the title, 188
        // for the number row and 242 for the first paragraph line; without one, every row from the
        // rule down sits 16 points higher.
        var y = 76f

        val brand = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E85D04")
            textSize = 22f
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
        }
        val title = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1A1A2E")
            textSize = 19f
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
        }
        val body = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1F2937")
            textSize = 12f
        }
        val bold = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#111827")
            textSize = 12f
            isFakeBoldText = true
        }
        val small = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#6B7280")
            textSize = 10f
        }
        val line = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#E5E7EB")
            strokeWidth = 1.2f
        }

        c.drawText(issuerName, 297.5f, y, brand); y += 16f
        if (!gstin.isNullOrBlank()) {
            small.textAlign = Paint.Align.CENTER
            c.drawText("GSTIN: ${gstin.trim()}", 297.5f, y, small); y += 16f
        }
        y += 16f
        c.drawLine(left, y, right, y, line); y += 34f
        c.drawText("EXPERIENCE CERTIFICATE", 297.5f, y, title); y += 30f

        // small was last centred for the GSTIN row, so it must be set back to left before these
        // left-anchored rows.
        small.textAlign = Paint.Align.LEFT
        c.drawText("Certificate No.: $certificateNumber", left, y, small)
        c.drawText("Issued: $issueDate", 410f, y, small); y += 54f

        val para = listOf(
            "This is to certify that $employeeName has worked with $issuerName",
            "as $designation from $joiningDate to $issueDate.",
            "During this period, the employee performed assigned responsibilities",
            "with commitment and professionalism. We wish them continued success."
        )
        // Named line1 so the loop doesn't shadow the line paint; rows are 26 points apart, so four
        // rows move y by 104.
        for (line1 in para) { c.drawText(line1, left, y, body); y += 26f }

        y += 48f
        c.drawLine(left, y, left + 183f, y, line); y += 16f
        c.drawText("Authorised Signatory", left, y, bold); y += 18f
        c.drawText(issuerName, left, y, small)

        // The footer ignores the cursor, so it stays at the same height whatever the body height.
        y = 785f
        c.drawLine(left, y, right, y, line); y += 18f
        small.textAlign = Paint.Align.CENTER
        c.drawText("Generated through DesignKaro Biz", 297.5f, y, small)

        doc.finishPage(page)
        val dir = File(context.cacheDir, "documents").apply { mkdirs() }
        val file = File(dir, fileName)
        // close runs even when writing fails; an existing file with the same name is overwritten.
        try {
            FileOutputStream(file).use { doc.writeTo(it) }
        } finally {
            doc.close()
        }
        // getUriForFile throws unless a provider with this authority is declared and its paths
        // cover the cache documents folder.
        return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    }
}
