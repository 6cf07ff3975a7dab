/*
 * Request body for a review vote, with a type such as "upvote".
 */
package request

data class VoteAnswerRequest(val type: String)
