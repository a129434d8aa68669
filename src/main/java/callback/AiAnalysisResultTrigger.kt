package callback

/** A question page told that the AI analysis of the answer is ready to show. */
interface AiAnalysisResultTrigger {
    fun triggerAiAnalysisResult()
}
