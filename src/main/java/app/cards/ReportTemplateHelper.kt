/*
 * Holds the string keys that identify report cards and templates, plus text helpers for report
 * templates. decodeUnicode and decodeUnicodeExtended turn literal backslash-u escapes into
 * characters. fillReportTemplate replaces each known dollar-delimited placeholder with a value
 * from ReportTemplateParams, or with an empty string when that value is missing. None of these
 * helpers keeps state.
 */
package app.cards

import java.text.SimpleDateFormat
import java.util.Date
import template.ReportTemplateParams

object ReportTemplateHelper {
    
    // 基础关键字
    const val tikuAllApp = "TikuAllAPP"
    const val doExamPracticeReport = "DoExamPracticeReport"

    
    // 海报卡片 - 累计打卡天数
    const val studyTotalDays = "StudyTotalDays"
    const val todayDoneQuestionKey = "TodayDoneQuestionNum"
    const val conquerKnowledgeKey = "ConquerKnowledgeNum"

    const val dailyPractice = "DailyPractice"
    const val chapterPractice = "ChapterPractice"
    const val questionAnalyze = "QuestionAnalyze"

    const val practiceScreenShot = "PracticeScreenShot"
    /**
     * Holds the same string as todayDoneQuestionKey, just as conquerKnowledgeTag does for
     * conquerKnowledgeKey, so the two names of each pair cannot be told apart by value.
     */
    const val todayDoneQuestionTag = "TodayDoneQuestionNum"
    const val conquerKnowledgeTag = "ConquerKnowledgeNum"
    const val analyzeScreenShot = "AnalyzeScreenShot"
    /**
     * 将 "\u6b63\u786e" 还原到 Unicode 字符
     *
     * @param input 输入的字符串，例如 "\u6b63\u786e\u7387"
     * @return 还原后的字符串，例如 "正确率"
     */
    fun decodeUnicode (input: String?): String {
        if (input == null || input.isEmpty())
            return ""
        // Matches a literal backslash, then u, then exactly four hex digits, and each match
        // becomes the single UTF-16 char with that code. Text without a match is returned
        // unchanged, and an escape with fewer digits is left as it is.
        val unicodePattern = Regex("\\\\u([0-9A-Fa-f]{4})")
        val result = unicodePattern.replace(input) { matchResult ->
            val (hex) = matchResult.destructured
            val code = hex.toInt(16)
            code.toChar().toString()
        }

        return result
    }

    fun decodeUnicodeExtended(input: String?): String {
        if (input == null || input.isEmpty())  return ""
        // Five digits only for a plane-1 code point (emoji, \u1F600), so a four-digit escape followed
        // by a digit or a to f, e.g. \u6709 before a filled-in "12", keeps that character.
        val unicodePattern = Regex("\\\\u(1[0-9A-Fa-f]{4}|[0-9A-Fa-f]{4})")
        val result = unicodePattern.replace(input) { matchResult ->
            val (hex) = matchResult.destructured
            // Character.toChars gives one char for codes below 0x10000 and a surrogate pair above
            // that, so the five-digit branch yields a two-char string. Because that branch is
            // tried first, a four-digit escape that starts with 1 and is directly followed by a
            // hex digit is read as five digits.
            val codePoint = Integer.parseInt(hex, 16)
            val characters = Character.toChars(codePoint)
            String(characters)
        }
        return result
    }


    /**
     * 接收报告模板和相关参数，返回填充后的报告文本。
     *
     * @param template 报告模板
     * @param paper 试卷对象
     * @param countdownDays 考试倒计时天数
     * @return 填充后的报告文本
     */
    fun fillReportTemplate(
        template: String?,
        paper: ReportTemplateParams?,
        countdownDays:Int?
    ): String? {
        // A null or empty template returns an empty string, so this function never returns null
        // even though its type is nullable.
        if (template == null || template.isEmpty())
            return ""
        // 处理试卷对象为空的情况
        val full: String = paper?.getExamFullName() ?: ""

        val short: String = paper?.getExamShortName() ?: ""

        // 替换考试相关字段
        var reportText = template
            .replace(
                "\$考试全称\$",
                full
            )
            .replace("\$考试\$",  if( short.isEmpty()) full else  short)
        // With no short name, a placeholder preceded by # is removed together with the #. This
        // must run before the plain removal, or the # would be left behind. $考试$ above likewise
        // falls back to the full name.
        reportText = if (short.isEmpty())
            reportText.replace("#\$考试简称\$", "").replace("\$考试简称\$", "")
        else
            reportText.replace("\$考试简称\$", short)

        // 替换其他字段
        val practiceCount: String =
            if (paper != null ) paper!!.getQuestionNum().toString()
            else  ""
        reportText = reportText.replace("\$练习报告题目数\$",  practiceCount )

        val accuracy: String = paper?.getAccuracy() ?: ""
        reportText = reportText.replace("\$练习报告正确率\$",  accuracy  )

        val spendTime: String = paper?.getPracticeTime() ?: ""
        reportText= reportText.replace("\$练习时间\$",  spendTime )

        val knowledgePointName: String = paper?.getKnowledgeName() ?: ""
        reportText = reportText.replace("\$知识点名称\$",  knowledgePointName )

        // The date always comes from today, with month and day zero-padded, and it is the only
        // value filled in when paper is null.
        val date = SimpleDateFormat("yyyy年MM月dd日").format(Date())
        reportText = reportText.replace("\$日期\$", date)

        val answer: String = paper?.getAnswer() ?: ""
        reportText = reportText.replace("\$题目答案\$",answer )

        val knowledgePoints: String = paper?.getQuestionKnowledge() ?: ""
        reportText = reportText.replace("\$题目所属知识点\$",knowledgePoints )
        // Only a positive countdown is written, so 30 becomes 30天; a null, zero or negative count
        // removes the placeholder.
        if (countdownDays != null  &&  countdownDays > 0){
            reportText =reportText.replace("\$考试倒计时天数\$", "${countdownDays}天")
        }else{
            reportText =reportText.replace("\$考试倒计时天数\$", "")
        }
        val score: String = paper?.getPaperScore() ?: ""
        reportText =reportText.replace("\$试卷得分\$",score )

        val historyCount: String = paper?.getCheckInDays()?.toString() ?: ""
        reportText = reportText.replace("\$每日一练打卡天数\$",historyCount)

        return reportText
    }
}
